package swipe;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-delete of a list row: rows are swiped to the left and never moved; the subclass says what a
 * swipe does.
 */
public abstract class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final Context context;

    public SwipeCallback(Context context) {
        super(0, ItemTouchHelper.LEFT);
        this.context = context;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull RecyclerView.ViewHolder target) {
        return false;
    }
}
