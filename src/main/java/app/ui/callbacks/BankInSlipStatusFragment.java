/*
 * Shows the status list of bank-in slips with an empty-state text and a progress bar.
 * onViewCreated reads the server URL, unique key and user id from the "spUserSettings" preferences
 * and binds rvStatus, tvNoSlip and pbLoading, but attaches no observer. Each onResume sends a new
 * BankInSlipViewRequest and then re-attaches a DispatchCallback to bankInSlipLiveData for the
 * view's lifecycle, so one such callback is active after each resume. showNoSlipState switches to
 * the empty state, and slipCache is emptied together with the view.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.klik.callbacks.DispatchCallback;
import app.viewmodel.BankInSlipViewModel;

import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.data.model.BankInSlipViewRequest;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class BankInSlipStatusFragment extends Fragment {
    public static final int INITIAL_POSITION = 0;

    /**
     * Supplied through StatusViewModelProvider, which resolves a BankInSlipViewModel with this
     * fragment as the ViewModelStoreOwner.
     */
    public final Lazy viewModel = DependencyLocator.lazy(new StatusViewModelProvider(this));
    public RecyclerView rvStatus;
    public TextView tvNoSlip;
    public ProgressBar pbLoading;
    public String serverUrl;
    public String cssUniqueKey;
    public String cssUserId;
    public LinkedHashMap slipCache = new LinkedHashMap();

    public BankInSlipStatusFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(com.lordetor.klik.android.R.layout.fragment_bank_in_slip_status, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        slipCache.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        String cssUniqueKey = this.cssUniqueKey;
        // onViewCreated sets both fields to a preference value or "", so these checks fail only if
        // that method has not run.
        Intrinsics.checkNotNull(cssUniqueKey);
        String cssUserId = this.cssUserId;
        Intrinsics.checkNotNull(cssUserId);
        // Each call sends a new request; the observer of the last resume is replaced. With
        // a blank server URL the address is only
        // "/CSSMAINAPI-CORE/api/BankinSlip/BankInSlipView_V3".
        BankInSlipViewRequest request = new BankInSlipViewRequest(cssUniqueKey, cssUserId);
        ((BankInSlipViewModel) viewModel.getValue()).bankInSlipView(serverUrl + "/CSSMAINAPI-CORE/api/BankinSlip/BankInSlipView_V3", request);
        ((BankInSlipViewModel) viewModel.getValue()).bankInSlipLiveData.removeObservers(getViewLifecycleOwner());
        ((BankInSlipViewModel) viewModel.getValue()).bankInSlipLiveData.observe(getViewLifecycleOwner(), new DispatchCallback(this, 12));
    }

    /**
     * Hides the list and progress bar and shows the no-slip text (8 is View.GONE, 0 is
     * View.VISIBLE). Throws UninitializedPropertyAccessException for any view that onViewCreated
     * has not bound yet.
     */
    public final void showNoSlipState() {
        RecyclerView rvStatus = this.rvStatus;
        if (rvStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvStatus");
            throw null;
        }
        rvStatus.setVisibility(8);
        View tvNoSlip = this.tvNoSlip;
        if (tvNoSlip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNoSlip");
            throw null;
        }
        tvNoSlip.setVisibility(0);
        View pbLoading = this.pbLoading;
        if (pbLoading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pbLoading");
            throw null;
        }
        pbLoading.setVisibility(8);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Mode 0 is Context.MODE_PRIVATE; null results become "", so onResume finds a non-null key
        // and user id.
        String savedServerUrl = requireContext().getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        serverUrl = savedServerUrl == null ? "" : savedServerUrl;
        String savedCssUniqueKey = requireContext().getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        cssUniqueKey = savedCssUniqueKey == null ? "" : savedCssUniqueKey;
        String savedCssUserId = requireContext().getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
        cssUserId = savedCssUserId != null ? savedCssUserId : "";
        View rvStatusView = view.findViewById(com.lordetor.klik.android.R.id.rvStatus);
        Intrinsics.checkNotNullExpressionValue(rvStatusView, "view.findViewById(R.id.rvStatus)");
        rvStatus = (RecyclerView) rvStatusView;
        View tvNoSlipView = view.findViewById(com.lordetor.klik.android.R.id.tvNoSlip);
        Intrinsics.checkNotNullExpressionValue(tvNoSlipView, "view.findViewById(R.id.tvNoSlip)");
        tvNoSlip = (TextView) tvNoSlipView;
        View pbLoadingView = view.findViewById(com.lordetor.klik.android.R.id.pbLoading);
        Intrinsics.checkNotNullExpressionValue(pbLoadingView, "view.findViewById(R.id.pbLoading)");
        pbLoading = (ProgressBar) pbLoadingView;
    }
}
