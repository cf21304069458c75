/*
 * A SwipeRefreshLayout callback that reports whether MessageFragment's rvMessage can still scroll
 * up (direction -1), so a pull-down starts a refresh only when the list is at its top. The child
 * argument is ignored, and reading before rvMessage is set throws an uninitialized-property error.
 */
package app.ui.callbacks;

import app.plot.AppSession;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public final class VisitorScrollUpChecker implements SwipeRefreshLayout.OnChildScrollUpCallback {
    public final MessageFragment fragment;

    public VisitorScrollUpChecker(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View child) {
        AppSession.checkNotNullParameter(swipeRefreshLayout, "parent");
        RecyclerView recyclerView = this.fragment.rvMessage;
        if (recyclerView != null) {
            return recyclerView.canScrollVertically(-1);
        }
        AppSession.throwUninitializedPropertyAccessException("rvMessage");
        throw null;
    }
}
