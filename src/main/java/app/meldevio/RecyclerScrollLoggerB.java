/*
 * Scroll listener logging "onScrollStateChanged" at error level under tag "RecyclerView" on every
 * state change; scroll offsets are not handled.
 */
package app.meldevio;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollLoggerB extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.e("RecyclerView", "onScrollStateChanged");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
