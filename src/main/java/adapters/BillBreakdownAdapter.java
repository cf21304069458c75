/*
 * Shows a list of bill breakdown entries in a RecyclerView, one row per element of the list passed
 * in. onCreateViewHolder inflates the row layout, and the view holder looks up its text views
 * once. onBindViewHolder then fills those views from the entry at the given position. The adapter
 * holds the caller's list directly and uses its size as the row count, so the caller must notify
 * the adapter after changing that list.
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
import com.lordetor.klik.data.model.ListDetailsBreakdown;

import java.util.List;

public class BillBreakdownAdapter
        extends RecyclerView.Adapter<BillBreakdownAdapter.BillBreakdownViewHolder> {
    private final Context context;
    /**
     * Kept as given rather than copied; each bind reads the element at the bound position.
     */
    private final List<ListDetailsBreakdown> breakdownItems;

    public BillBreakdownAdapter(Context context,
                                List<ListDetailsBreakdown> aryListDetailsBreakdown) {
        this.context = context;
        this.breakdownItems = aryListDetailsBreakdown;
    }

    @NonNull
    @Override
    public BillBreakdownAdapter.BillBreakdownViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row root's layout params are resolved against it.
        final View view = LayoutInflater.from(this.context)
                                        .inflate(R.layout
                                                         .activity_statement_bill_payment_breakdown_child_adapter,
                                                 parent,
                                                 false);

        return new BillBreakdownAdapter.BillBreakdownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BillBreakdownAdapter.BillBreakdownViewHolder holder,
                                 final int position) {
        holder.itemDescView.setText(breakdownItems.get(position).getItemdscp());
        holder.amountView.setText(breakdownItems.get(position).getAmount());
        holder.balanceView.setText(breakdownItems.get(position).getBalance());

        // Visibility is set in both branches because holders are reused: without the VISIBLE
        // branch, a hidden date view from an earlier entry would stay hidden for an entry that has
        // a date.
        if ("".equals(breakdownItems.get(position).getDatedue())) {
            holder.dueDateView.setVisibility(View.GONE);
        } else {
            holder.dueDateView.setVisibility(View.VISIBLE);
            holder.dueDateView.setText(breakdownItems.get(position).getDatedue());
        }

        // An empty code falls back to the default_text_color resource, so a reused holder does not
        // keep the previous row's color. A non-empty code must be a format Color.parseColor
        // accepts, such as "#RRGGBB", or it throws IllegalArgumentException. The color is set even
        // when the date view is hidden.
        if (!breakdownItems.get(position).getDuedatetextcolor().equals("")) {
            holder.dueDateView.setTextColor(Color.parseColor(breakdownItems.get(position)
                                                                           .getDuedatetextcolor()));
        } else {
            holder.dueDateView.setTextColor(ContextCompat.getColor(context,
                                                        R.color.default_text_color));
        }
    }

    @Override
    public int getItemCount() {
        return this.breakdownItems.size();
    }

    public static class BillBreakdownViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout containerLayout;
        TextView itemDescView;
        TextView dueDateView;
        TextView amountView;
        TextView balanceView;

        public BillBreakdownViewHolder(@NonNull final View itemView) {
            super(itemView);

            // These lookups run once per holder, not on every bind, and each id must exist in the
            // inflated row layout.
            this.itemDescView = itemView.findViewById(R.id.tvItemDscp);
            this.dueDateView = itemView.findViewById(R.id.tvDueDate);
            this.amountView = itemView.findViewById(R.id.tvAmount);
            this.balanceView = itemView.findViewById(R.id.tvBalance);
            this.containerLayout = itemView.findViewById(R.id.containerDetails);
        }
    }
}
