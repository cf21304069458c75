/*
 * Lists in-progress slip entries as cards, each with three description lines and a status label
 * whose text and badge colors come from the entry. Holders look up their views once. Every bind
 * rewrites all text, both colors and the click listener from the entry at that position, and a tap
 * passes the adapter and position to AdapterClickHandler. The adapter reads the caller's list
 * directly, so its size is the row count at each query.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.InProgress;

import java.util.List;

public class InProgressAdapter extends RecyclerView.Adapter<InProgressAdapter.InProgressViewHolder> {
    final Context context;
    final List<InProgress> inProgressItems;

    public InProgressAdapter(Context context, List<InProgress> aryInProgress) {
        this.context = context;
        this.inProgressItems = aryInProgress;
    }

    @NonNull
    @Override
    public InProgressViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context)
                                        .inflate(R.layout.activity_bank_in_slip_status_adapter,
                                                 parent,
                                                 false);

        return new InProgressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final InProgressViewHolder holder, final int position) {
        // Descriptions 1, 2 and 3 fill the amount, description and reference-time views in that
        // order.
        holder.amountView.setText(inProgressItems.get(position).getDescription1());
        holder.descriptionView.setText(inProgressItems.get(position).getDescription2());
        holder.refTimeView.setText(inProgressItems.get(position).getDescription3());
        holder.statusView.setText(inProgressItems.get(position).getStatusDscp());

        // An empty code falls back to default_text_color. Otherwise the code is parsed, so a value
        // like "#RRGGBB" gives an opaque color, while text that Color.parseColor rejects throws
        // IllegalArgumentException. The code must not be null, because equals is called on it.
        if (!inProgressItems.get(position).getStatuscolorcode().equals("")) {
            holder.statusView.setTextColor(Color.parseColor(inProgressItems.get(position)
                                                                           .getStatuscolorcode()));
        } else {
            holder.statusView.setTextColor(ContextCompat.getColor(context,
                                                       R.color.default_text_color));
        }

        // The background is mutated before tinting so only this row's badge changes. An entry with
        // no background code is tinted default_white rather than keeping a prior row's tint.
        if (!inProgressItems.get(position).getStatusbackgroundcolorcode().equals("")) {
            holder.statusView.getBackground().mutate()
                             .setTint(Color.parseColor(inProgressItems.get(position)
                                                                      .getStatusbackgroundcolorcode()));
        } else {
            holder.statusView.getBackground().mutate()
                             .setTint(ContextCompat.getColor(context, R.color.default_white));
        }

        // The lambda builds a fresh AdapterClickHandler on each tap, with the position captured at
        // bind time and a fixed code of 1.
        holder.cardView.setOnClickListener(v -> {
            new AdapterClickHandler(this, position, 1).onClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return this.inProgressItems.size();
    }

    public static class InProgressViewHolder extends RecyclerView.ViewHolder {
        TextView amountView;
        TextView descriptionView;
        TextView refTimeView;
        TextView statusView;
        CardView cardView;

        public InProgressViewHolder(@NonNull final View itemView) {
            super(itemView);

            this.amountView = itemView.findViewById(R.id.tvAmount);
            this.descriptionView = itemView.findViewById(R.id.tvDescription);
            this.refTimeView = itemView.findViewById(R.id.tvRefTimeDate);
            this.statusView = itemView.findViewById(R.id.tvStatus);
            // The card is the click target; every id here must exist in the status row layout.
            this.cardView = itemView.findViewById(R.id.cvContainer);
        }
    }
}
