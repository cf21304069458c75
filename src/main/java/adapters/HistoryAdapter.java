/*
 * Renders status history records as cards, each with three description strings and a status label
 * with its own text and badge colors. Views are looked up once per holder and filled on every bind
 * from the record at that position. Tapping a card hands the adapter and that position to
 * ClickHandler. The list is held by reference, so changes to it must be followed by a notify call
 * on the adapter.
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
import com.lordetor.klik.data.model.History;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    final Context context;
    final List<History> history;

    public HistoryAdapter(Context context, List<History> aryHistory) {
        this.context = context;
        this.history = aryHistory;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context)
                                        .inflate(R.layout.activity_bank_in_slip_history_adapter,
                                                 parent,
                                                 false);

        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryAdapter.HistoryViewHolder holder,
                                 final int position) {
        // The three description fields fill, in order, the amount, description and reference-time
        // views.
        holder.amountView.setText(history.get(position).getDescription1());
        holder.descriptionView.setText(history.get(position).getDescription2());
        holder.refTimeView.setText(history.get(position).getDescription3());
        holder.statusView.setText(history.get(position).getStatusDscp());

        // Both colors fall back to resources when the code is empty, so a reused holder never
        // keeps a previous row's colors. A non-empty code must be a string Color.parseColor
        // accepts, such as "#FF8800", or it throws IllegalArgumentException. The code must also be
        // non-null, since equals is called on it.
        if (!history.get(position).getStatuscolorcode().equals("")) {
            holder.statusView.setTextColor(Color.parseColor(history.get(position)
                                                                   .getStatuscolorcode()));
        } else {
            holder.statusView.setTextColor(ContextCompat.getColor(context,
                                                       R.color.default_text_color));
        }

        // mutate() gives this view's background its own drawable state before tinting; without it,
        // the tint could spread to other views sharing the same background resource. The layout
        // must give the status view a background, since getBackground() is used without a check.
        if (!history.get(position).getStatusbackgroundcolorcode().equals("")) {
            holder.statusView.getBackground().mutate()
                             .setTint(Color.parseColor(history.get(position)
                                                              .getStatusbackgroundcolorcode()));
        } else {
            holder.statusView.getBackground().mutate()
                             .setTint(ContextCompat.getColor(context, R.color.default_white));
        }

        // A new listener is set on each bind, so it carries the position of the latest bind; the
        // third argument is a fixed code passed to ClickHandler.
        holder.cardView.setOnClickListener(v -> {
            new ClickHandler(this, position, 1).onClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return this.history.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView amountView;
        TextView descriptionView;
        TextView refTimeView;
        TextView statusView;
        CardView cardView;

        public HistoryViewHolder(@NonNull final View itemView) {
            super(itemView);

            this.amountView = itemView.findViewById(R.id.tvAmount);
            this.descriptionView = itemView.findViewById(R.id.tvDescription);
            this.refTimeView = itemView.findViewById(R.id.tvRefTimeDate);
            this.statusView = itemView.findViewById(R.id.tvStatus);
            this.cardView = itemView.findViewById(R.id.cvContainer);
        }
    }
}
