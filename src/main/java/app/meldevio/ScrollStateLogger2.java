/*
 * Behaves like ScrollStateLogger: offsets are ignored, and every scroll state change writes one
 * error-level log line tagged RecyclerView.
 */
package app.meldevio;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener to log the state changes
 */
public final class ScrollStateLogger2 extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // newState is not part of the message.
        Log.e("RecyclerView", "onScrollStateChanged");
    }
}
