/*
 * Lists statement months by name. Tapping a row opens its breakdown through
 * StatementHistoryClickHandler, which reads the month back from this adapter's public context and
 * monthsHistory fields. A new handler is built at each bind with the bound position.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.MonthsHistory;

import extensions.ClickBinder;

import java.util.List;

public final class StatementHistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<MonthsHistory> monthsHistory;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StatementHistoryViewHolder holder = (StatementHistoryViewHolder) viewHolder;
        String monthName = this.monthsHistory.get(position).getMonthname();
        // Throws if the month name is null.
        Intrinsics.checkNotNullParameter(monthName, "monthName");
        holder.monthNameView.setText(monthName);
        // The whole row container, not only the name, is passed to ClickBinder.bind, together with
        // a fresh handler carrying the position this holder now shows.
        ClickBinder.bind(holder.containerView, new StatementHistoryClickHandler(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = ViewUtils.inflate2(this.context, R.layout.activity_statement_history_adapter, viewGroup, false,
                "from(context)\n          \u2026y_adapter, parent, false)");
        return new StatementHistoryViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        // One row per month entry; an empty list shows no rows.
        return this.monthsHistory.size();
    }

    public StatementHistoryAdapter(Context context, List<MonthsHistory> monthsHistory) {
        super();
        // Only the list is checked for null. Context is stored as given and is later used to
        // inflate rows and to start activities.
        Intrinsics.checkNotNullParameter(monthsHistory, "monthsHistory");
        this.context = context;
        this.monthsHistory = monthsHistory;
    }

    public static final class StatementHistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView monthNameView;
        public final ConstraintLayout containerView;

        public StatementHistoryViewHolder(View view) {
            super(view);
            View monthNameNode = view.findViewById(R.id.tvMonthName);
            Intrinsics.checkNotNullExpressionValue(monthNameNode, "itemView.findViewById(R.id.tvMonthName)");
            this.monthNameView = (TextView) monthNameNode;
            View containerNode = view.findViewById(R.id.containerHistory);
            Intrinsics.checkNotNullExpressionValue(containerNode, "itemView.findViewById(R.id.containerHistory)");
            this.containerView = (ConstraintLayout) containerNode;
        }
    }
}
