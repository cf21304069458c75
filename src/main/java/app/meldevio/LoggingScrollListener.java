/*
 * Scroll listener that ignores scroll offsets and writes one error-level log line, tagged
 * "RecyclerView", each time the list's scroll state changes.
 */
package app.meldevio;

// Section: RecyclerView.OnScrollListener (debug logging only)
public final class LoggingScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
   @Override
   public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
   }

   @Override
   public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
      // Logs only that the state changed; newState is not included.
      android.util.Log.e("RecyclerView", "onScrollStateChanged");
   }
}
