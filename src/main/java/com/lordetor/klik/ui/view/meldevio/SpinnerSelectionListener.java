package com.lordetor.klik.ui.view.meldevio;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

/**
 * Reloads the transaction history whenever a spinner item is selected.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final TransactionHistory history;

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // A Spinner also reports its initial selection after layout, so this fires once without
        // any user action. Every selection cancels the previous task and starts a new one on the
        // serial executor, so loads never run side by side.
        if (history.loadTask != null) {
            history.loadTask.cancel(true);
        }
        history.loadTask = history.new LoadHistoryTask();
        history.loadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    public SpinnerSelectionListener(TransactionHistory transactionHistory) {
        history = transactionHistory;
    }
}
