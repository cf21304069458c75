/*
 * A recent-visitors list backed by VisitorViewModel, which VisitorViewModelResolver resolves
 * lazily. onViewCreated reads the server URL, unique key and user id from the "spUserSettings"
 * preferences and binds the list, empty text and progress views. onResume posts a PersonInvite_V3
 * request built from the key and user id, and registers a ResultObserver on visitorResult once. A
 * visitor tap either opens VisitorReinviteActivity when accessPassType is "1", or posts a
 * ReInviteVisitor request and registers a DispatchCallback once on the same visitorResult. Both
 * observers use the fragment as lifecycle owner, so after both are added each receives every
 * visitorResult value.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ResultObserver;
import app.klik.callbacks.DispatchCallback;
import app.plot.AppSession;
import app.viewmodel.VisitorViewModel;

import adapters.RecentVisitorAdapter;

import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ConnectionReInviteVisitor;
import com.lordetor.klik.data.model.VisitorPersonInviteRequest;
import com.lordetor.klik.data.model.VisitorReInviteVisitorRequest;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorReinviteActivity;

import java.util.LinkedHashMap;

import kotlin.Lazy;

public final class VisitorRecentFragment extends androidx.fragment.app.Fragment implements RecentVisitorAdapter.RecentVisitorClickListener {

    public ProgressBar progressBar;
    public String serverUrl;
    public String uniqueKey;
    public RecyclerView visitorList;
    public String userId;
    public TextView emptyText;
    public final Lazy viewModelLazy = DependencyLocator.lazy(new VisitorViewModelResolver(this));
    /**
     * Initialised to "" and never assigned in this class; only the value "1" makes onVisitorClick
     * open VisitorReinviteActivity.
     */
    public String accessPassType = "";
    public static final int DEFAULT_CODE = 0;

    public LinkedHashMap itemCache = new LinkedHashMap();

    /**
     * Both stay null until their first registration, which stops this fragment from adding a
     * second observer of that kind to visitorResult.
     */
    private ResultObserver personInviteObserver;
    private DispatchCallback reInviteObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppSession.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_visitor_recent, container, false);
        AppSession.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…recent, container, false)");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppSession.checkNotNullParameter(view, "view");
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("spUserSettings", 0);
        String str = "";
        // A missing or null value falls back to "", so the request URLs below would then begin
        // with "/cssmainapi-core".
        String string = sharedPreferences.getString("Serverurl", str);
        if (string == null) {
            string = str;
        }
        this.serverUrl = string;
        SharedPreferences sharedPreferences2 = requireContext().getSharedPreferences("spUserSettings", 0);
        String string2 = sharedPreferences2.getString("CssUniquekey", str);
        if (string2 == null) {
            string2 = str;
        }
        this.uniqueKey = string2;
        SharedPreferences sharedPreferences3 = requireContext().getSharedPreferences("spUserSettings", 0);
        // str is still "" here; it only becomes the user id after this read.
        String string3 = sharedPreferences3.getString("Cssuserid", str);
        if (string3 != null) {
            str = string3;
        }
        this.userId = str;
        View findViewById = view.findViewById(R.id.rvVisitor);
        AppSession.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.rvVisitor)");
        this.visitorList = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvNoVisitor);
        AppSession.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tvNoVisitor)");
        this.emptyText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.pbLoading);
        AppSession.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.pbLoading)");
        this.progressBar = (ProgressBar) findViewById3;
    }

    @Override
    public void onResume() {
        VisitorPersonInviteRequest visitorPersonInviteRequest;
        super.onResume();
        // uniqueKey and userId are only set in U, so checkNotNull fails fast if Q runs first. Each
        // Q call posts the request again; the ResultObserver is added only once.
        String str = this.uniqueKey;
        AppSession.checkNotNull(str);
        String str2 = this.userId;
        AppSession.checkNotNull(str2);
        visitorPersonInviteRequest = new VisitorPersonInviteRequest(str, str2);
        // The path is appended with no separator, so serverUrl is expected without a trailing
        // slash.
        getViewModel().postVisitorPersonInvite(this.serverUrl + "/cssmainapi-core/api/InvitationPass/PersonInvite_V3", visitorPersonInviteRequest);
        if (this.personInviteObserver == null) {
            this.personInviteObserver = new ResultObserver(this, 27);
            // Uses the fragment rather than its view lifecycle as owner, so the observer stays
            // attached through onDestroyView and keeps receiving while the fragment lives.
            getViewModel().visitorResult.observe(this, this.personInviteObserver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.itemCache.clear();
    }

    public final VisitorViewModel getViewModel() {
        return (VisitorViewModel) this.viewModelLazy.getValue();
    }

    public final void showVisitorList() {
        // Shows the list and hides the empty text and progress bar; any view still unbound throws
        // with its layout id name.
        RecyclerView recyclerView = this.visitorList;
        if (recyclerView == null) {
            AppSession.throwUninitializedPropertyAccessException("rvVisitor");
            throw null;
        }
        recyclerView.setVisibility(0);
        TextView textView = this.emptyText;
        if (textView == null) {
            AppSession.throwUninitializedPropertyAccessException("tvNoVisitor");
            throw null;
        }
        textView.setVisibility(8);
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        } else {
            AppSession.throwUninitializedPropertyAccessException("pbLoading");
            throw null;
        }
    }

    @Override
    public void onVisitorClick(String strItemID) {
        VisitorReInviteVisitorRequest reInviteVisitorRequest;
        AppSession.checkNotNullParameter(strItemID, "strItemID");
        // areEqual handles null; any value other than "1", including the initial "", takes the
        // re-invite request branch.
        if (AppSession.areEqual(this.accessPassType, "1")) {
            Intent intent = new Intent(getContext(), VisitorReinviteActivity.class);
            intent.putExtra("itemid", strItemID);
            intent.putExtra("accesspasstype", this.accessPassType);
            startActivity(intent);
        } else {
            String str = this.accessPassType;
            String str2 = this.uniqueKey;
            AppSession.checkNotNull(str2);
            String str3 = this.userId;
            AppSession.checkNotNull(str3);
            // The request carries the pass type and item id, plus the unique key and user id
            // wrapped in ConnectionReInviteVisitor; both are checked non-null first.
            reInviteVisitorRequest = new VisitorReInviteVisitorRequest(str, strItemID, new ConnectionReInviteVisitor(str2, str3));
            getViewModel().postVisitorReInviteVisitor(this.serverUrl + "/cssmainapi-core/api/InvitationPass/ReInviteVisitor", reInviteVisitorRequest);
            // The first tap passes a DispatchCallback to visitorResult.d, with the fragment as
            // owner.
            if (this.reInviteObserver == null) {
                this.reInviteObserver = new DispatchCallback(this, 27);
                getViewModel().visitorResult.observe(this, this.reInviteObserver);
            }
        }
    }
}
