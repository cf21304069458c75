/*
 * Binds statement line items to rows of three texts: item name, owner or tenant, and amount. Owner
 * and amount colors come from per-item color strings when present, with the app's default text
 * color as fallback. This adapter sets no click handling; it only displays monthsDetails.
 */
package adapters;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.MonthsDetails;

import java.util.List;

public final class StatementChildAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<MonthsDetails> monthsDetails;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StatementChildViewHolder holder = (StatementChildViewHolder) viewHolder;
        String itemName = this.monthsDetails.get(position).getItemname();
        // Throws if the item has no name; the same rule holds for owner and amount below.
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        holder.itemNameView.setText(itemName);
        String ownerTenant = this.monthsDetails.get(position).getOwnertenant();
        Intrinsics.checkNotNullParameter(ownerTenant, "ownerTenant");
        holder.ownerView.setText(ownerTenant);
        String amount = this.monthsDetails.get(position).getAmount();
        Intrinsics.checkNotNullParameter(amount, "amount");
        holder.amountView.setText(amount);
        // A non-empty code is parsed: for example "#00FF00" gives green text. An empty code
        // selects default_text_color. Setting a color in both branches stops a recycled row from
        // keeping the previous item's color.
        if (!Intrinsics.areEqual(this.monthsDetails.get(position).getOwnertenantcolorcode(), "")) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, which
            // aborts the bind.
            holder.ownerView.setTextColor(Color.parseColor(this.monthsDetails.get(position).getOwnertenantcolorcode()));
        } else {
            holder.ownerView.setTextColor(ContextCompat.getColor(this.context, R.color.default_text_color));
        }
        // The same rule applies to the amount. Its code is read separately from the owner code, so
        // one can be custom while the other uses the default.
        if (!Intrinsics.areEqual(this.monthsDetails.get(position).getAmountcolorcode(), "")) {
            holder.amountView.setTextColor(Color.parseColor(this.monthsDetails.get(position).getAmountcolorcode()));
        } else {
            holder.amountView.setTextColor(ContextCompat.getColor(this.context, R.color.default_text_color));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = ViewUtils.inflate2(this.context, R.layout.activity_statement_child_adapter, viewGroup, false,
                "from(context)\n          \u2026d_adapter, parent, false)");
        return new StatementChildViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        // One row per MonthsDetails entry.
        return this.monthsDetails.size();
    }

    public StatementChildAdapter(Context context, List<MonthsDetails> monthsDetails) {
        super();
        // Unlike StatementHistoryAdapter, this checks context too; bind relies on it for
        // ContextCompat.getColor.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(monthsDetails, "monthsDetails");
        this.context = context;
        this.monthsDetails = monthsDetails;
    }

    public static final class StatementChildViewHolder extends RecyclerView.ViewHolder {
        public final TextView itemNameView;
        public final TextView ownerView;
        public final TextView amountView;

        /**
         * Each lookup throws if the inflated layout lacks the id, so a layout missing any of the
         * four ids fails when the holder is created.
         */
        public StatementChildViewHolder(View view) {
            super(view);
            View itemNameNode = view.findViewById(R.id.tvItemName);
            Intrinsics.checkNotNullExpressionValue(itemNameNode, "itemView.findViewById(R.id.tvItemName)");
            this.itemNameView = (TextView) itemNameNode;
            View ownerNode = view.findViewById(R.id.tvOwnerTenant);
            Intrinsics.checkNotNullExpressionValue(ownerNode, "itemView.findViewById(R.id.tvOwnerTenant)");
            this.ownerView = (TextView) ownerNode;
            View amountNode = view.findViewById(R.id.tvAmount);
            Intrinsics.checkNotNullExpressionValue(amountNode, "itemView.findViewById(R.id.tvAmount)");
            this.amountView = (TextView) amountNode;
            View detailsNode = view.findViewById(R.id.containerDetails);
            Intrinsics.checkNotNullExpressionValue(detailsNode, "itemView.findViewById(R.id.containerDetails)");
            ConstraintLayout statementDetailsLayout = (ConstraintLayout) detailsNode;
        }
    }
}
