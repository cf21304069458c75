/*
 * Writes an error-level log entry each time a RecyclerView's scroll state changes, and ignores the
 * offsets passed to onScrolled.
 */
package app.meldevio;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollLogger3 extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Log.e("RecyclerView", "onScrollStateChanged");
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {

    }
}
