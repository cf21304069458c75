/*
 * Row click callback for the statement history list: opens StatementHistoryBreakdownActivity with
 * the row's month name in the "monthname" extra.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldeVioKotlin.StatementHistoryBreakdownActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class StatementHistoryClickHandler extends Lambda implements Function1 {
    public final StatementHistoryAdapter adapter;
    public final int position;

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        Intent intent = new Intent(adapter.context, StatementHistoryBreakdownActivity.class);
        // The index is fixed at bind time but the list is read at click time, so the month sent is
        // whatever sits at that index at the moment of the click.
        intent.putExtra("monthname", adapter.monthsHistory.get(position).getMonthname());
        adapter.context.startActivity(intent);
        return Unit.INSTANCE;
    }

    public StatementHistoryClickHandler(StatementHistoryAdapter adapter, int position) {
        super(1);
        this.adapter = adapter;
        this.position = position;
    }
}
