/*
 * Shows statements grouped by month. Each row sets the month and year label and nests a vertical
 * list that StatementChildAdapter builds from that month's details. Like DateListAdapter, it
 * creates the inner adapter and layout manager again on every bind.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.Months;

import java.util.List;

public final class MonthAdapter
        extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> {

    public final List<Months> months;
    public final Context context;

    public MonthAdapter(Context t, @NonNull List<Months> months) {
        this.context = t;
        this.months = months;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.activity_statement_parent_adapter, parent, false);
        return new MonthViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, final int position) {

        String monthYearName = months.get(position).getMonthyearname();
        holder.monthYearText.setText(monthYearName);

        // A new child adapter per bind means a recycled row always lists the details of the month
        // now at this position.
        StatementChildAdapter statementChildAdapter = new StatementChildAdapter(
                context,
                months.get(position).getMonthsDetails());
        holder.detailsList.setAdapter(statementChildAdapter);
        holder.detailsList.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Disabling nested scrolling lets the outer list take the gestures while the inner list
        // lays out within the row.
        holder.detailsList.setNestedScrollingEnabled(false);
    }

    public static final class MonthViewHolder extends RecyclerView.ViewHolder {

        public final TextView monthYearText;
        public final RecyclerView detailsList;

        public MonthViewHolder(View v) {
            super(v);
            monthYearText = v.findViewById(R.id.tvMonthYearName);
            detailsList = v.findViewById(R.id.rvStatementChild);
        }
    }
}
