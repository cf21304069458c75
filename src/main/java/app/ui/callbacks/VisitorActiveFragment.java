/*
 * Shows the signed-in user's active visitor passes and opens a pass's details when the adapter
 * reports a tap. onViewCreated loads the server URL, unique key and user id from the
 * "spUserSettings" preferences and binds the list, empty-text and progress views. Each onResume
 * then posts a PersonInvite_V3 request built from those values through VisitorViewModel and
 * observes its visitorResult with a ResultObserver of type 24. showVisitorList swaps the loading
 * and empty views for the list. The view model is resolved lazily through
 * VisitorActiveViewModelLazy, with this fragment as owner.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ResultObserver;
import app.plot.AppSession;
import app.viewmodel.VisitorViewModel;
import adapters.VisitorActiveAdapter;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.VisitorPersonInviteRequest;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorDetailsActivity;

import java.util.LinkedHashMap;

import kotlin.Lazy;

public final class VisitorActiveFragment extends androidx.fragment.app.Fragment implements VisitorActiveAdapter.OnVisitorActionListener {
    /**
     * Assigned 0 in the static block below and never changed in this class.
     */
    public static final int DEFAULT_STATE;
    /**
     * Sent to VisitorDetailsActivity on every selection; nothing in this class sets it to anything
     * other than empty.
     */
    public String accesspasstype = "";
    /**
     * Emptied in onDestroyView.
     */
    public LinkedHashMap pendingInvites = new LinkedHashMap<>();
    public RecyclerView rvVisitor;
    public ProgressBar pbLoading;
    public String serverUrl;
    public TextView tvNoVisitor;
    public String uniqueKey;
    public String userId;

    /**
     * Built through VisitorActiveViewModelLazy, with this fragment as the owner that scopes the
     * view model.
     */
    public final Lazy viewModel = DependencyLocator.lazy(new VisitorActiveViewModelLazy(this));

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Clears pendingInvites so that a recreated view does not start with entries left from the
     * previous one.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.pendingInvites.clear();
    }

    /**
     * Fragment order puts onViewCreated before this, so the three preference values are already
     * loaded; a fresh request is sent on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String uniqueKey = this.uniqueKey;
        // onViewCreated maps missing or null preferences to "", so after it has run these hold
        // strings, possibly empty ones.
        AppSession.checkNotNull(uniqueKey);
        String userId = this.userId;
        AppSession.checkNotNull(userId);
        // The endpoint is serverUrl with the fixed PersonInvite_V3 path appended, so an empty
        // stored URL leaves only the path. Old observers are removed before the new one is added,
        // so repeated resumes keep a single ResultObserver on visitorResult.
        VisitorPersonInviteRequest visitorPersonInviteRequest = new VisitorPersonInviteRequest(uniqueKey, userId);
        ((VisitorViewModel) this.viewModel.getValue()).postVisitorPersonInvite(this.serverUrl + "/cssmainapi-core/api/InvitationPass/PersonInvite_V3", visitorPersonInviteRequest);
        ((VisitorViewModel) this.viewModel.getValue()).visitorResult.removeObservers(this);
        ((VisitorViewModel) this.viewModel.getValue()).visitorResult.observe(this, new ResultObserver(this, 24));
    }

    /**
     * Inflates with attachToRoot false, because the fragment framework adds the returned view to
     * the container itself.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppSession.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_visitor_active, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppSession.checkNotNullParameter(view, "view");
        // Mode 0 is Context.MODE_PRIVATE. Each key defaults to "", and a null result is also
        // turned into "", so these three fields are never null once this runs.
        String string = requireContext().getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        this.serverUrl = string == null ? "" : string;
        String string2 = requireContext().getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        this.uniqueKey = string2 == null ? "" : string2;
        String string3 = requireContext().getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
        this.userId = string3 != null ? string3 : "";
        // Each lookup is checked and then cast, so the layout must hold these ids with these exact
        // view types.
        View visitorListView = view.findViewById(R.id.rvVisitor);
        AppSession.checkNotNullExpressionValue(visitorListView, "view.findViewById(R.id.rvVisitor)");
        this.rvVisitor = (RecyclerView) visitorListView;
        View noVisitorView = view.findViewById(R.id.tvNoVisitor);
        AppSession.checkNotNullExpressionValue(noVisitorView, "view.findViewById(R.id.tvNoVisitor)");
        this.tvNoVisitor = (TextView) noVisitorView;
        View loadingView = view.findViewById(R.id.pbLoading);
        AppSession.checkNotNullExpressionValue(loadingView, "view.findViewById(R.id.pbLoading)");
        this.pbLoading = (ProgressBar) loadingView;
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE. Each view is checked before use, so calling this
     * before onViewCreated ends in an exception instead of a partial update.
     */
    public final void showVisitorList() {
        RecyclerView recyclerView = this.rvVisitor;
        if (recyclerView == null) {
            AppSession.throwUninitialized("rvVisitor");
            throw null;
        }
        recyclerView.setVisibility(0);
        TextView textView = this.tvNoVisitor;
        if (textView == null) {
            AppSession.throwUninitialized("tvNoVisitor");
            throw null;
        }
        textView.setVisibility(8);
        ProgressBar progressBar = this.pbLoading;
        if (progressBar == null) {
            AppSession.throwUninitialized("pbLoading");
            throw null;
        }
        progressBar.setVisibility(8);
    }

    /**
     * Called by VisitorActiveAdapter; the item id and recent-active flag are passed on with the
     * current accesspasstype under the keys "itemid", "recentactive" and "accesspasstype".
     */
    @Override
    public final void onVisitorSelected(String strItemID, String strRecentActive) {
        AppSession.checkNotNullParameter(strItemID, "strItemID");
        AppSession.checkNotNullParameter(strRecentActive, "strRecentActive");
        Intent intent = new Intent(getContext(), VisitorDetailsActivity.class);
        intent.putExtra("itemid", strItemID);
        intent.putExtra("recentactive", strRecentActive);
        intent.putExtra("accesspasstype", this.accesspasstype);
        startActivity(intent);
    }
}
