package app.meldevio;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ignores scroll offsets and, on every scroll state change, writes an error-level
 * "onScrollStateChanged" entry under tag RecyclerView.
 */
public final class ScrollLogListener8 extends RecyclerView.OnScrollListener {
    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.e("RecyclerView", "onScrollStateChanged");
    }
}
