/*
 * Scroll listener that ignores scroll offsets and writes an error-level log line, tagged
 * RecyclerView, each time the scroll state changes.
 */
package app.meldevio;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollLogger22 extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.e("RecyclerView", "onScrollStateChanged");
    }
}
