/*
 * Shows statement history grouped by date. Each row sets the date text and nests a vertical list
 * that BreakdownChildAdapter builds from that date's month details. Both the inner adapter and its
 * layout manager are created again on every bind.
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
import com.lordetor.klik.data.model.DateLists;

import java.util.List;

public final class DateListAdapter
        extends RecyclerView.Adapter<DateListAdapter.DateViewHolder> {

    public final List<DateLists> dateLists;
    public final Context context;

    public DateListAdapter(Context context, @NonNull List<DateLists> dateLists) {
        this.context = context;
        this.dateLists = dateLists;
    }

    @Override
    public int getItemCount() {
        return dateLists.size();
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_statement_history_breakdown_parent_adapter, parent, false);
        return new DateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        String date = dateLists.get(position).getDate();
        holder.dateText.setText(date);

        // Replacing the inner adapter on each bind keeps a recycled row from showing the breakdown
        // lines of an earlier date.
        BreakdownChildAdapter breakdownChildAdapter = new BreakdownChildAdapter(
                context,
                dateLists.get(position).getMonthdetails()
        );

        holder.breakdownList.setAdapter(breakdownChildAdapter);
        holder.breakdownList.setLayoutManager(new LinearLayoutManager(
                context, RecyclerView.VERTICAL, false
        ));
        // With nested scrolling disabled, the outer list handles scroll gestures and the inner
        // list simply lays out inside the row.
        holder.breakdownList.setNestedScrollingEnabled(false);
    }

    public static final class DateViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateText;
        public final RecyclerView breakdownList;

        public DateViewHolder(View v) {
            super(v);
            dateText = v.findViewById(R.id.tvDate);
            breakdownList = v.findViewById(R.id.rvStatementHistoryBreakdownChild);
        }
    }
}
