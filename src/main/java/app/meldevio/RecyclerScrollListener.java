/*
 * Scroll listener that writes an error-level log entry on every scroll state change and ignores
 * scroll offsets.
 */
package app.meldevio;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      Log.e("RecyclerView", "onScrollStateChanged");
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
   }
}
