/*
 * Shows active visitors as cards with a name, two description lines and a status label. The
 * label's text color and background tint come from per-visitor color codes, and an empty code
 * falls back to a color resource. Each card gets an AdapterClickHandler with action 8 and its
 * position. The listener field is public and is not called within this file.
 */
package adapters;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ActiveVisitor;

import java.util.List;

public final class VisitorActiveAdapter extends RecyclerView.Adapter<VisitorActiveAdapter.VisitorActiveViewHolder> {
    /**
     * Held by reference, so changes to the caller's list appear on the next bind.
     */
    public final List<ActiveVisitor> visitors;
    public final Context context;
    public final OnVisitorActionListener listener;

    public VisitorActiveAdapter(Context context, List<ActiveVisitor> aryActiveVisitor, OnVisitorActionListener onVisitorActionListener) {
        this.context = context;
        this.visitors = aryActiveVisitor;
        this.listener = onVisitorActionListener;
    }

    @Override
    public VisitorActiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.activity_visitor_active_adapter, parent, false);
        return new VisitorActiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VisitorActiveViewHolder holder, int position) {
        String message = this.visitors.get(position).getVisitorname();
        holder.visitorNameText.setText(message);

        String message2 = this.visitors.get(position).getDescription1();
        // Description1 and description2 fill the last-entry and last-exit views in that order.
        holder.lastEntryText.setText(message2);

        String message3 = this.visitors.get(position).getDescription2();
        holder.lastExitText.setText(message3);

        String message4 = this.visitors.get(position).getStatusDscp();
        holder.statusText.setText(message4);

        // Status text color, falling back to the default when no color code is given
        if (!"".equals(this.visitors.get(position).getStatuscolorcode())) {
            // A non-empty code must be a string that Color.parseColor accepts, such as #RRGGBB or
            // #AARRGGBB; any other text makes parseColor throw IllegalArgumentException.
            TextView emptyView = holder.statusText;
            int parseColor = Color.parseColor(this.visitors.get(position).getStatuscolorcode());
            emptyView.setTextColor(parseColor);
        } else {
            // Setting the default explicitly stops a recycled holder from keeping the previous
            // visitor's status color.
            TextView textView = holder.statusText;
            int resourceColor = ContextCompat.getColor(this.context, R.color.default_text_color);
            textView.setTextColor(resourceColor);
        }

        // Status background tint, falling back to white when no color code is given
        if (!"".equals(this.visitors.get(position).getStatusbackgroundcolorcode())) {
            // mutate gives this view its own drawable state, so the tint does not change other
            // views that share the same background drawable.
            Drawable drawable4 = holder.statusText.getBackground().mutate();
            int parseColor2 = Color.parseColor(this.visitors.get(position).getStatusbackgroundcolorcode());
            drawable4.setTint(parseColor2);
        } else {
            // White is set again here for the same recycling reason as the default text color.
            Drawable drawable5 = holder.statusText.getBackground().mutate();
            int resourceColor2 = ContextCompat.getColor(this.context, R.color.default_white);
            drawable5.setTint(resourceColor2);
        }

        CardView cardView = holder.cardContainer;
        // Action 8 and the position fixed at bind time go to AdapterClickHandler.
        cardView.setOnClickListener(new AdapterClickHandler(this, position, 8));
    }

    @Override
    public int getItemCount() {
        return this.visitors.size();
    }

    public interface OnVisitorActionListener {
        void onVisitorSelected(String strItemID, String strRecentActive);
    }

    /**
     * Looks up the card's views once per inflation; cvContainer is the card that receives taps.
     */
    public static final class VisitorActiveViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardContainer;
        public final TextView statusText;
        public final TextView visitorNameText;
        public final TextView lastEntryText;
        public final TextView lastExitText;

        public VisitorActiveViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvVisitorName);
            this.visitorNameText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvLastEntry);
            this.lastEntryText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvLastExit);
            this.lastExitText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvStatusDscp);
            this.statusText = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.cvContainer);
            this.cardContainer = (CardView) findViewById5;
        }
    }
}
