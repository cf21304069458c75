/*
 * Shows visitor approval requests in a RecyclerView, each with a status icon and label, a
 * description, a nested list of visitor details and approve and reject buttons. onBindViewHolder
 * switches on the approval status string to decide which views show, which icon loads, and whether
 * the buttons get click listeners. It then sets the description and the status colour. Last, it
 * gives the nested RecyclerView a new child adapter built from that approval's visitor details.
 */
package adapters;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ApprovalInfo;

import java.util.List;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * RecyclerView Adapter for displaying a list of visitor approvals.
 *
 * This adapter binds visitor approval data to the UI and handles approval/reject actions.
 */
public final class VisitorApprovalAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final List<ApprovalInfo> approvals;
   /**
    * Stored for the button click handlers, which get this adapter as their owner.
    */
   public final ApprovalActionListener approvalListener;

   /**
    * Interface for handling approval or rejection actions.
    */
   public interface ApprovalActionListener {
      /**
       * Carries the visitor and approval ids and the chosen action string for one approve or
       * reject decision.
       */
      void onApprovalAction(
         String visitorId,
         String visitorName,
         String approvalId,
         String action
      );
   }

   /**
    * Constructor
    * @param aryApprovalInfo The list of approval items to display
    * @param approvalListener Callback for when a user approves or rejects
    */
   public VisitorApprovalAdapter(Context context, List<ApprovalInfo> aryApprovalInfo, ApprovalActionListener approvalListener) {
      super();
      this.context = context;
      this.approvals = aryApprovalInfo;
      this.approvalListener = approvalListener;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated without attaching; RecyclerView adds the row to the parent itself.
      View view = ViewUtils.inflate2(context, R.layout.visitor_approval_dialog_parent_adapter, parent, false, "from(context)\n          …  false\n                )");
      return new ApprovalViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ApprovalViewHolder vh = (ApprovalViewHolder)holder;
      RequestManager resourceProvider;
      int iconIdCheckMark2;
      // "1" shows the check icon, "2" shows the two buttons, "3" shows the expired icon, and any
      // other value, the empty string included, shows the error icon. Each branch sets the
      // visibility of all four views, so a recycled row is fully reset.
      switch(approvals.get(position).getApprovalstt()) {
         case "1":
            vh.approveButton.setVisibility(View.GONE);
            vh.rejectButton.setVisibility(View.GONE);
            vh.statusText.setVisibility(View.VISIBLE);
            vh.icon.setVisibility(View.VISIBLE);
            resourceProvider = Glide.with(context);
            iconIdCheckMark2 = R.drawable.ic_check;
            ((RequestBuilder) resourceProvider.load(iconIdCheckMark2).diskCacheStrategy(DiskCacheStrategy.ALL)).into(vh.icon);
            break;
         case "2":
            vh.approveButton.setVisibility(View.VISIBLE);
            vh.rejectButton.setVisibility(View.VISIBLE);
            vh.statusText.setVisibility(View.GONE);
            vh.icon.setVisibility(View.GONE);
            // Listeners are set only in this branch; in every other branch the buttons are GONE,
            // so any listener left on a recycled row cannot be tapped.
            vh.approveButton.setOnClickListener(new ClickHandler(this, position, 10));
            vh.rejectButton.setOnClickListener(new ItemClickListener(this, position, 7));
            break;
         case "3":
            vh.approveButton.setVisibility(View.GONE);
            vh.rejectButton.setVisibility(View.GONE);
            vh.statusText.setVisibility(View.VISIBLE);
            vh.icon.setVisibility(View.VISIBLE);
            resourceProvider = Glide.with(context);
            iconIdCheckMark2 = R.drawable.ic_expired;
            ((RequestBuilder) resourceProvider.load(iconIdCheckMark2).diskCacheStrategy(DiskCacheStrategy.ALL)).into(vh.icon);
            break;
         default:
            vh.approveButton.setVisibility(View.GONE);
            vh.rejectButton.setVisibility(View.GONE);
            vh.statusText.setVisibility(View.VISIBLE);
            vh.icon.setVisibility(View.VISIBLE);
            resourceProvider = Glide.with(context);
            iconIdCheckMark2 = R.drawable.ic_error;
            ((RequestBuilder) resourceProvider.load(iconIdCheckMark2).diskCacheStrategy(DiskCacheStrategy.ALL)).into(vh.icon);
      }

      String strApprovalDescription = approvals.get(position).getApprovaldescription();
      vh.descriptionText.setText(strApprovalDescription);
      vh.statusText.setText(approvals.get(position).getApprovalsttdscp());
      int color;
      TextView txt;
      // An empty colour code falls back to the default text colour; anything else must parse with
      // Color.parseColor, or the bind throws IllegalArgumentException.
      if (!"".equals(approvals.get(position).getApprovalsttcolorcode())) {
         txt = vh.statusText;
         color = Color.parseColor(approvals.get(position).getApprovalsttcolorcode());
      } else {
         txt = vh.statusText;
         Context context = this.context;
         color = ContextCompat.getColor(context, R.color.default_text_color);
      }

      txt.setTextColor(color);
      // A new child adapter and layout manager are made on every bind, so a recycled row never
      // shows the previous approval's details.
      vh.childList.setAdapter(new VisitorApprovalDialogAdapter(context, approvals.get(position).getVisitordetails()));
      // Orientation 1 is LinearLayoutManager.VERTICAL, and the false argument keeps items in their
      // normal order.
      vh.childList.setLayoutManager(new LinearLayoutManager(vh.childList.getContext(), 1, false));
      // With nested scrolling off, the child list does not scroll on its own inside the outer
      // list.
      vh.childList.setNestedScrollingEnabled(false);
   }

   @Override
   public int getItemCount() {
      return this.approvals.size();
   }

   /**
    * ViewHolder that binds views for a single approval item.
    */
   public static final class ApprovalViewHolder extends RecyclerView.ViewHolder {

      public final ImageView icon;

      public final TextView statusText;

      public final TextView descriptionText;

      public final RecyclerView childList;

      public final Button approveButton;

      public final Button rejectButton;

      /**
       * Views are looked up once per holder; a view whose type differs from its cast throws
       * ClassCastException when the holder is created.
       */
      public ApprovalViewHolder(View itemView) {
         super(itemView);
         View view = itemView.findViewById(R.id.ivStatus);
         this.icon = (ImageView)view;
         view = itemView.findViewById(R.id.tvApprovalStatus);
         this.statusText = (TextView)view;
         view = itemView.findViewById(R.id.tvApprovalDescription);
         this.descriptionText = (TextView)view;
         view = itemView.findViewById(R.id.rvApprovalDetailsChild);
         this.childList = (RecyclerView)view;
         view = itemView.findViewById(R.id.btnApproval);
         this.approveButton = (Button)view;
         view = itemView.findViewById(R.id.btnReject);
         this.rejectButton = (Button)view;
      }
   }
}
