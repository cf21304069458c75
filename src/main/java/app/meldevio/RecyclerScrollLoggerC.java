/*
 * Scroll listener attached to each emergency-contact nested list; every scroll-state change logs
 * "onScrollStateChanged" at error level, and offsets are ignored.
 */
package app.meldevio;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollLoggerC extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.e("RecyclerView", "onScrollStateChanged");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
