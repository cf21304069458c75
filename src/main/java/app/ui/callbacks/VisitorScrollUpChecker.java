package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.plot.AppSession;

/**
 * Tells the refresh layout whether messageList can still scroll toward its top (direction -1). It
 * throws if the fragment has not bound its views yet.
 */
public final class VisitorScrollUpChecker implements SwipeRefreshLayout.g_2 {
    public final MessageFragment fragment;

    public VisitorScrollUpChecker(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public boolean a(SwipeRefreshLayout swipeRefreshLayout) {
        AppSession.checkNotNullParameter(swipeRefreshLayout, "parent");
        RecyclerView recyclerView = this.fragment.messageList;
        if (recyclerView != null) {
            return recyclerView.canScrollVertically(-1);
        }
        AppSession.throwUninitializedPropertyAccessException("rvMessage");
        throw null;
    }
}
