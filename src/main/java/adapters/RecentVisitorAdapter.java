/*
 * Shows recent visitors in a RecyclerView, one card per visitor with a name, two description lines
 * and a status label. onBindViewHolder reads the visitor at the given position and colours the
 * status label's text and background from that visitor's colour codes, or from app colour
 * resources when a code is empty. It then puts separate position-bound click listeners on the card
 * and on the status label.
 */
package adapters;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.RecentVisitor;

import java.util.List;

/**
 * RecyclerView Adapter for displaying a list of recent visitors.
 *
 * Each item shows visitor information such as name, last entry/exit
 * and a color-coded status.
 */
public final class RecentVisitorAdapter extends RecyclerView.Adapter {

   public final Context context;
   /**
    * Kept by reference; getItemCount and binding read it directly.
    */
   public final List<RecentVisitor> visitors;
   /**
    * Stored for the click handlers that get this adapter as their owner.
    */
   public final RecentVisitorClickListener visitorListener;

   /**
    * Interface for handling visitor item clicks.
    */
   public interface RecentVisitorClickListener {

      void onVisitorClick(String strVisitorName);
   }

   /**
    * Constructor.
    *
    * @param aryRecentVisitor The list of recent visitors to display.
    * @param visitorListener  Callback for visitor items.
    */
   public RecentVisitorAdapter(Context context, List<RecentVisitor> aryRecentVisitor, RecentVisitorClickListener visitorListener) {
      super();
      this.context = context;
      this.visitors = aryRecentVisitor;
      this.visitorListener = visitorListener;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Not attached here, because RecyclerView adds the row to the parent itself.
      View view = ViewUtils.inflate2(context, R.layout.activity_visitor_recent_adapter, parent, false, "from(context)\n          …t_adapter, parent, false)");
      return new RecentVisitorViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      RecentVisitorViewHolder vh = (RecentVisitorViewHolder)holder;

      String strVisitorName = visitors.get(position).getVisitorname();

      vh.name.setText(strVisitorName);

      // description1 fills the last-entry view and description2 fills the last-exit view.
      String strLastEntry = visitors.get(position).getDescription1();
      vh.lastEntry.setText(strLastEntry);

      String strLastExit = visitors.get(position).getDescription2();
      vh.lastExit.setText(strLastExit);
      // Set visitor status text
      String strStatusDscp = visitors.get(position).getStatusDscp();
      vh.statusText.setText(strStatusDscp);
      int color;
      TextView txt;
      // Only an empty string selects the default colour; any other value goes to Color.parseColor,
      // e.g. "#4CAF50" gives 0xFF4CAF50, and text it cannot parse throws IllegalArgumentException
      // during bind.
      if (!"".equals(visitors.get(position).getStatuscolorcode())) {
         txt = vh.statusText;
         color = Color.parseColor(visitors.get(position).getStatuscolorcode());
      } else {
         txt = vh.statusText;
         Context context = this.context;
         color = ContextCompat.getColor(context, R.color.default_text_color);
      }

      // Both branches set a colour, so a recycled card never keeps the previous visitor's text
      // colour.
      txt.setTextColor(color);
      int backgroundTint;
      Drawable background;
      if (!"".equals(visitors.get(position).getStatusbackgroundcolorcode())) {
         // mutate gives this view its own drawable state, so the tint does not spread to other
         // cards that share the same background resource.
         background = vh.statusText.getBackground().mutate();
         backgroundTint = Color.parseColor(visitors.get(position).getStatusbackgroundcolorcode());
      } else {
         background = vh.statusText.getBackground().mutate();
         Context context = this.context;
         // An empty background code falls back to the default white resource.
         backgroundTint = ContextCompat.getColor(context, R.color.default_white);
      }

      background.setTint(backgroundTint);

      // The card and the status label get separate listeners with codes 11 and 8, so each tap
      // target can do something different for the same position.
      vh.container.setOnClickListener(new ClickHandler(this, position, 11));
      vh.statusText.setOnClickListener(new ItemClickListener(this, position, 8));
   }

   @Override
   public int getItemCount() {
      return this.visitors.size();
   }

   /**
    * ViewHolder that binds and manages a single recent visitor item.
    */
   public static final class RecentVisitorViewHolder extends RecyclerView.ViewHolder {

      public final CardView container;

      public final TextView name;

      public final TextView lastEntry;

      public final TextView lastExit;

      public final TextView statusText;

      /**
       * The views are looked up once; a view whose type differs from its cast makes creating the
       * holder throw ClassCastException.
       */
      public RecentVisitorViewHolder(View itemView) {
         super(itemView);
         View view = itemView.findViewById(R.id.tvVisitorName);
         TextView nameTV = (TextView)view;
         this.name = nameTV;
         view = itemView.findViewById(R.id.tvLastEntry);
         TextView lastEntryTV = (TextView)view;
         this.lastEntry = lastEntryTV;
         view = itemView.findViewById(R.id.tvLastExit);
         TextView lastExitTV = (TextView)view;
         this.lastExit = lastExitTV;
         view = itemView.findViewById(R.id.tvStatusDscp);
         TextView statusDscpTV = (TextView)view;
         this.statusText = statusDscpTV;
         view = itemView.findViewById(R.id.cvContainer);
         CardView containerCV = (CardView)view;
         this.container = containerCV;
      }
   }
}
