/*
 * Scroll listener that writes an error-level "onScrollStateChanged" entry tagged "RecyclerView" on
 * each scroll-state change and ignores scroll offsets.
 */
package app.meldevio;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollLoggerA extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.e("RecyclerView", "onScrollStateChanged");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
