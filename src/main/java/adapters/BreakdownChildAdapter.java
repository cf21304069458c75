/*
 * Lists statement breakdown lines, showing each entry's item name, owner or tenant label and
 * amount in a row. The label and the amount can each carry a colour string. A non-empty string is
 * parsed with Color.parseColor, and an empty one falls back to the app's default text colour.
 * DateListAdapter creates one of these for each date and nests it inside that date's row.
 */
package adapters;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.MonthsDetailsBreakdown;

import java.util.List;
import java.util.Objects;

public final class BreakdownChildAdapter
        extends RecyclerView.Adapter<BreakdownChildAdapter.BreakdownViewHolder> {

    public final List<MonthsDetailsBreakdown> breakdowns;
    public final Context context;

    public BreakdownChildAdapter(
            @NonNull Context context,
            @NonNull List<MonthsDetailsBreakdown> breakdowns
    ) {
        this.context = context;
        this.breakdowns = breakdowns;
    }

    @Override public int getItemCount() {
        return breakdowns.size();
    }

    @Override public BreakdownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.activity_statement_history_breakdown_child_adapter, parent, false);
        return new BreakdownViewHolder(v);
    }

    @Override public void onBindViewHolder(BreakdownViewHolder holder, final int position) {
        String itemName = breakdowns.get(position).getItemname();
        holder.itemNameText.setText(itemName);

        String ownerTenant = breakdowns.get(position).getOwnertenant();
        holder.ownerTenantText.setText(ownerTenant);

        String amount = breakdowns.get(position).getAmount();
        holder.amountText.setText(amount);

        // Only the exact empty string selects the default; any other value, null included, goes to
        // Color.parseColor, which takes forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on text it cannot parse.
        if (!Objects.equals(breakdowns.get(position).getOwnertenantcolorcode(), "")) {
            holder.ownerTenantText.setTextColor(Color.parseColor(breakdowns.get(position).getOwnertenantcolorcode()));
        } else {
            // The reset is needed because holders are recycled: without it, a row with no colour
            // code would keep the colour set for an earlier item.
            holder.ownerTenantText.setTextColor(
                    ContextCompat.getColor(context, R.color.default_text_color)
            );
        }
        // Same rule for the amount's debit or credit colour: for example "#FF0000" turns the
        // amount red, while "" restores the default.
        if (!Objects.equals(breakdowns.get(position).getDebitcreditcolorcode(), "")) {
            holder.amountText.setTextColor(Color.parseColor(breakdowns.get(position).getDebitcreditcolorcode()));
        } else {
            holder.amountText.setTextColor(
                    ContextCompat.getColor(context, R.color.default_text_color)
            );
        }
    }

    public static final class BreakdownViewHolder extends RecyclerView.ViewHolder {

        public final TextView itemNameText;
        public final TextView ownerTenantText;
        public final TextView amountText;
        private final ConstraintLayout containerDetails;

        public BreakdownViewHolder(View v) {
            super(v);
            itemNameText = v.findViewById(R.id.tvItemName);
            ownerTenantText = v.findViewById(R.id.tvOwnerTenant);
            amountText = v.findViewById(R.id.tvAmount);
            containerDetails = v.findViewById(R.id.containerDetails);
        }
    }
}
