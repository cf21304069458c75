/*
 * Requests and shows a statement list through StatementViewModel, which Koin resolves lazily the
 * first time viewModel is read. onViewCreated must run before onResume because it fills serverurl,
 * uniKey and userID from the "spUserSettings" preferences, turning absent values into "", and it
 * binds the list and progress views. It also attaches a ResultObserver to the view model's
 * statements, and onResume then builds the request from those three fields. showStatementList
 * swaps the progress bar for the list once called.
 */
package app.ui.callbacks;

import app.plot.AppSession;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ResultObserver;
import app.viewmodel.StatementViewModel;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ConnectionStatement;
import com.lordetor.klik.data.model.StatementRequest;
import injection.KoinResolver;

import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import injection.KoinResolver;

/**
 * Lists account statements. Connection settings are read from preferences in onViewCreated, and the
 * list is requested in onResume.
 */
public final class StatementFragment extends androidx.fragment.app.Fragment {

    public static final int STABLE_MARKER = 0;

    public ProgressBar pbLoading;
    public RecyclerView rvStatement;
    public String serverurl;
    public String uniKey;
    public String userID;
    /**
     * Emptied in onDestroyView so no entries outlive the fragment's view.
     */
    public LinkedHashMap viewCache;
    /**
     * DependencyLocator.lazy defers ViewModelInitializer until the first getValue(), which happens
     * when onViewCreated attaches the observer.
     */
    public final Lazy viewModel = DependencyLocator.lazy(new ViewModelInitializer(this));

    public StatementFragment() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        String uniqueKey = this.uniKey;
        // checkNotNull fails only if onViewCreated has not yet stored the key; after it runs, both
        // fields hold at worst empty strings.
        AppSession.checkNotNull(uniqueKey);
        String cssUserId = this.userID;
        AppSession.checkNotNull(cssUserId);
        ConnectionStatement connectionStatement = new ConnectionStatement(uniqueKey, cssUserId);

        // The URL is serverurl plus a fixed path.
        StatementRequest statementRequest = new StatementRequest("ANDROID", connectionStatement);
        ((StatementViewModel) this.viewModel.getValue()).getStatementList(this.serverurl + "/cssmainapi-core/api/AccountStatement/AccountStatementList6", statementRequest);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppSession.checkNotNullParameter(view, "view");

        // Mode 0 is Context.MODE_PRIVATE; the "" default covers a missing key, and the null check
        // guards the nullable return of getString.
        String string = requireContext().getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        String ServiceURL = string != null ? string : "";

        this.serverurl = ServiceURL;

        String ServiceURL2 = requireContext().getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        if (ServiceURL2 == null) {
            ServiceURL2 = "";
        }
        this.uniKey = ServiceURL2;
        String string2 = requireContext().getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
        if (string2 == null) {
            string2 = "";
        }
        this.userID = string2;
        View findViewById = view.findViewById(R.id.rvStatement);
        AppSession.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.rvStatement)");
        this.rvStatement = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(R.id.pbLoading);
        AppSession.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.pbLoading)");
        this.pbLoading = (ProgressBar) findViewById2;
        // Registered once per view; onResume only sends the request again.
        ((StatementViewModel) this.viewModel.getValue()).statements.observe(getViewLifecycleOwner(), new ResultObserver(this, 23));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppSession.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_statement, viewGroup, false);
    }

    /**
     * Called before onViewCreated has bound the views, this ends in an exception from
     * throwUninitializedPropertyAccessException rather than a silent no-op.
     */
    public final void showStatementList() {
        View list = this.rvStatement;
        if (list == null) {
            AppSession.throwUninitializedPropertyAccessException("rvStatement");
            throw null;
        }
        // 0 makes the list visible and 8 (View.GONE) removes the progress bar from the layout.
        list.setVisibility(0);
        View progress = this.pbLoading;
        if (progress == null) {
            AppSession.throwUninitializedPropertyAccessException("pbLoading");
            throw null;
        }
        progress.setVisibility(8);
    }

    /**
     * Kotlin function object handed to DependencyLocator.lazy; invoke asks KoinResolver for a
     * StatementViewModel, using the given ViewModelStoreOwner, here the fragment, as its store.
     */
    public static final class ViewModelInitializer extends Lambda implements Function0 {

        public final ViewModelStoreOwner owner;

        public ViewModelInitializer(ViewModelStoreOwner owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(StatementViewModel.class), null, null);
        }
    }
}
