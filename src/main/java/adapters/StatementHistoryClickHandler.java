package adapters;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.StatementHistoryBreakdownActivity;

/**
 * Opens the month breakdown screen for the item at a position fixed when the handler was created.
 */
public final class StatementHistoryClickHandler extends xa.i_2 implements wa.l {
    public final StatementHistoryAdapter adapter;
    public final int position;

    @Override
    public final Object k(Object view) {
        q5.f_2.m((View) view, "it");
        Intent intent = new Intent(adapter.context, StatementHistoryBreakdownActivity.class);
        // The receiving activity must read the same "monthname" key.
        intent.putExtra("monthname", adapter.monthsHistory.get(position).getMonthname());
        // adapter.context must be able to start activities, since no FLAG_ACTIVITY_NEW_TASK is
        // added.
        adapter.context.startActivity(intent);
        return na.k_2.a;
    }

    public StatementHistoryClickHandler(StatementHistoryAdapter adapter, int position) {
        super(1);
        this.adapter = adapter;
        this.position = position;
    }
}
