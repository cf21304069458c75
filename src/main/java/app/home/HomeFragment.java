/*
 * Home screen fragment that binds its views, asks for token registration and homepage content, and
 * reacts to both through observed view model state. registerFcmToken and loadHomepage are issued
 * together on view creation, on pull-to-refresh, and on resume when AppSession.homeReloadPending
 * is set. Each of them rereads the stored unique key and phone id into fields before building its
 * request. View models and the repository are resolved lazily through initializer objects that
 * pass this fragment as owner. showLoading and showContent swap the loading overlay and the
 * content container, and both rely on onViewCreated having bound those views.
 */
package app.home;

import app.plot.AppSession;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.io.util.IoUtils;
import app.klik.callbacks.DispatchCallback;
import app.helper.MarketplaceRepository;
import app.viewmodel.MarketPlaceViewModel;
import app.viewmodel.UpdateFcmTokenViewModel;

import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.HomepageRequest;
import com.lordetor.klik.data.model.NavigationTypeMerchants;
import com.lordetor.klik.data.model.UpdateFCMTokenRequest;
import com.lordetor.klik.ui.view.WebviewActivity;

import java.util.LinkedHashMap;
import kotlin.Lazy;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import app.viewmodel.CallHomepageCoroutineKt;

/**
 * Also acts as the pull-to-refresh listener for its own SwipeRefreshLayout, which is registered at
 * the end of onViewCreated.
 */
public final class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final int $stable = 0;
    public static final int NO_FLAG = 0;
    public TextView addPropertyLabel;
    public ConstraintLayout allContainer;
    public RecyclerView categoriesRecycler;
    public ConstraintLayout categoriesContainer;
    public TextView categoryLabel;
    /**
     * Overwritten from the stored unique key by both request builders just before use, so it holds
     * the value read by the most recent load or registration; it is empty when nothing is stored.
     */
    public String uniqueKey;
    public String cssUniqueKey;
    /**
     * Emptied in onDestroyView, so nothing it holds outlives the view; a recreated view starts
     * with an empty map.
     */
    public LinkedHashMap cachedItems = new LinkedHashMap();
    /**
     * Lazy view model built by FcmViewModelInitializer with this fragment as store owner, so it
     * lives in the fragment's store rather than the view's and survives a view rebuild.
     */
    public final Lazy fcmViewModel = DependencyLocator.lazy(new FcmViewModelInitializer(this));
    public TextView foodLabel;
    public ConstraintLayout foodContainer;
    public RecyclerView foodRecycler;
    /**
     * Same lazy pattern as the token view model, resolved through MarketPlaceViewModelInitializer;
     * read it through getHomeViewModel.
     */
    public final Lazy homeViewModel = DependencyLocator.lazy(new MarketPlaceViewModelInitializer(this));
    /**
     * Lazy view model resolved through ProfileViewModelInitializer with this fragment as owner.
     */
    public final Lazy profileViewModel = DependencyLocator.lazy(new ProfileViewModelInitializer(this));
    public TextView latestUpdateLabel;
    public RecyclerView latestUpdateRecycler;
    public ConstraintLayout latestUpdateContainer;
    public RecyclerView locationRecycler;
    public ConstraintLayout locationContainer;
    public ProgressBar loadingProgressBar;
    public ConstraintLayout loadingOverlay;
    /**
     * Lazy repository looked up by RepositoryInitializer, which uses this fragment as the
     * ComponentCallbacks it needs.
     */
    public final Lazy repository = DependencyLocator.lazy(new RepositoryInitializer(this));
    public TextView newsLabel;
    public RecyclerView newsRecycler;
    public ConstraintLayout newsContainer;
    public TextView promotionLabel;
    public RecyclerView promotionRecycler;
    public ConstraintLayout promotionContainer;
    public ConstraintLayout propertyContainer;
    /**
     * Refreshed from the stored phone id by both request builders; it is empty when none is
     * stored.
     */
    public String phoneId;
    public TextView viewAllCategoryLabel;
    public TextView viewAllFoodPromoLabel;
    public TextView viewAllLatestUpdateLabel;
    public TextView viewAllNewsPromoLabel;
    public TextView viewAllPromoLabel;
    public SwipeRefreshLayout refreshLayout;
    public TextView featuredPromoLabel;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The map is cleared after the superclass tears the view down, so the next onViewCreated
        // starts without stale entries.
        this.cachedItems.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload once when the shared flag asks for it, then reset the flag
        if (Intrinsics.areEqual(AppSession.homeReloadPending, Boolean.TRUE)) {
            // Both calls are issued before the flag is reset, so an exception from either leaves
            // the flag set and the reload is attempted again on the next resume.
            registerFcmToken();
            loadHomepage();
            AppSession.homeReloadPending = Boolean.FALSE;
        }
    }

    /**
     * Binds every view field before any request starts or observer attaches. showLoading,
     * showContent and the refresh setup below throw if a field they read is still unbound.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.rvCategories);
        // Each lookup is checked at once, so a layout missing one of these ids fails here with the
        // lookup text in the error instead of later on first use.
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.rvCategories)");
        this.categoriesRecycler = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(R.id.rvLocationCarousel);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.rvLocationCarousel)");
        this.locationRecycler = (RecyclerView) findViewById2;
        View findViewById3 = view.findViewById(R.id.rvNews);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.rvNews)");
        this.newsRecycler = (RecyclerView) findViewById3;
        View findViewById4 = view.findViewById(R.id.rvFood);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.rvFood)");
        this.foodRecycler = (RecyclerView) findViewById4;
        View findViewById5 = view.findViewById(R.id.rvPromotion);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.rvPromotion)");
        this.promotionRecycler = (RecyclerView) findViewById5;
        View findViewById6 = view.findViewById(R.id.rvLatestUpdateCarousel);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.rvLatestUpdateCarousel)");
        this.latestUpdateRecycler = (RecyclerView) findViewById6;
        View findViewById7 = view.findViewById(R.id.tvCategory);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.tvCategory)");
        this.categoryLabel = (TextView) findViewById7;
        View findViewById8 = view.findViewById(R.id.tvFeaturedPromo);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.tvFeaturedPromo)");
        this.featuredPromoLabel = (TextView) findViewById8;
        View findViewById9 = view.findViewById(R.id.tvNews);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.tvNews)");
        this.newsLabel = (TextView) findViewById9;
        View findViewById10 = view.findViewById(R.id.tvFood);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.tvFood)");
        this.foodLabel = (TextView) findViewById10;
        View findViewById11 = view.findViewById(R.id.tvPromotion);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.tvPromotion)");
        this.promotionLabel = (TextView) findViewById11;
        View findViewById12 = view.findViewById(R.id.tvViewAllPromo);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.tvViewAllPromo)");
        this.viewAllPromoLabel = (TextView) findViewById12;
        View findViewById13 = view.findViewById(R.id.tvViewAllFoodPromo);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.tvViewAllFoodPromo)");
        this.viewAllFoodPromoLabel = (TextView) findViewById13;
        View findViewById14 = view.findViewById(R.id.tvViewAllLatestUpdate);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "view.findViewById(R.id.tvViewAllLatestUpdate)");
        this.viewAllLatestUpdateLabel = (TextView) findViewById14;
        View findViewById15 = view.findViewById(R.id.tvViewAllNewsPromo);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "view.findViewById(R.id.tvViewAllNewsPromo)");
        this.viewAllNewsPromoLabel = (TextView) findViewById15;
        View findViewById16 = view.findViewById(R.id.tvAddProperty);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "view.findViewById(R.id.tvAddProperty)");
        this.addPropertyLabel = (TextView) findViewById16;
        View findViewById17 = view.findViewById(R.id.tvLatestUpdate);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "view.findViewById(R.id.tvLatestUpdate)");
        this.latestUpdateLabel = (TextView) findViewById17;
        View findViewById18 = view.findViewById(R.id.tvViewAllCategory);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "view.findViewById(R.id.tvViewAllCategory)");
        this.viewAllCategoryLabel = (TextView) findViewById18;
        View findViewById19 = view.findViewById(R.id.containerLocation);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "view.findViewById(R.id.containerLocation)");
        this.locationContainer = (ConstraintLayout) findViewById19;
        View findViewById20 = view.findViewById(R.id.containerLatestUpdate);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "view.findViewById(R.id.containerLatestUpdate)");
        this.latestUpdateContainer = (ConstraintLayout) findViewById20;
        View findViewById21 = view.findViewById(R.id.containerCategories);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "view.findViewById(R.id.containerCategories)");
        this.categoriesContainer = (ConstraintLayout) findViewById21;
        View findViewById22 = view.findViewById(R.id.containerNews);
        Intrinsics.checkNotNullExpressionValue(findViewById22, "view.findViewById(R.id.containerNews)");
        this.newsContainer = (ConstraintLayout) findViewById22;
        View findViewById23 = view.findViewById(R.id.containerFood);
        Intrinsics.checkNotNullExpressionValue(findViewById23, "view.findViewById(R.id.containerFood)");
        this.foodContainer = (ConstraintLayout) findViewById23;
        View findViewById24 = view.findViewById(R.id.containerPromotion);
        Intrinsics.checkNotNullExpressionValue(findViewById24, "view.findViewById(R.id.containerPromotion)");
        this.promotionContainer = (ConstraintLayout) findViewById24;
        View findViewById25 = view.findViewById(R.id.containerAll);
        Intrinsics.checkNotNullExpressionValue(findViewById25, "view.findViewById(R.id.containerAll)");
        this.allContainer = (ConstraintLayout) findViewById25;
        View findViewById26 = view.findViewById(R.id.containerProperty);
        Intrinsics.checkNotNullExpressionValue(findViewById26, "view.findViewById(R.id.containerProperty)");
        this.propertyContainer = (ConstraintLayout) findViewById26;
        View findViewById27 = view.findViewById(R.id.overlayLoading);
        Intrinsics.checkNotNullExpressionValue(findViewById27, "view.findViewById(R.id.overlayLoading)");
        this.loadingOverlay = (ConstraintLayout) findViewById27;
        View findViewById28 = view.findViewById(R.id.srlContainer);
        Intrinsics.checkNotNullExpressionValue(findViewById28, "view.findViewById(R.id.srlContainer)");
        this.refreshLayout = (SwipeRefreshLayout) findViewById28;
        View findViewById29 = view.findViewById(R.id.pbLoading);
        Intrinsics.checkNotNullExpressionValue(findViewById29, "view.findViewById(R.id.pbLoading)");
        this.loadingProgressBar = (ProgressBar) findViewById29;
        // Requests are launched before the observers attach. A LiveData observer receives the
        // latest value when it starts observing, so a result posted in between is still delivered.
        registerFcmToken();
        loadHomepage();
        ((UpdateFcmTokenViewModel) this.fcmViewModel.getValue()).state.observe(getViewLifecycleOwner(), new DispatchCallback(this, 9));
        getHomeViewModel().state.observe(getViewLifecycleOwner(), new HomeBannerObserver(this, 0));
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        // The field was just assigned from a checked lookup, so the else branch is reached only if
        // it is unbound; in that case it is reported under the name srlContainer.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("srlContainer");
            throw null;
        }
    }

    /**
     * Resolves the lazy repository on first call; later calls return the same instance.
     */
    public final MarketplaceRepository getRepository() {
        return (MarketplaceRepository) this.repository.getValue();
    }

    /**
     * Resolves the lazy marketplace view model on first call; later calls return the same
     * instance.
     */
    public final MarketPlaceViewModel getHomeViewModel() {
        return (MarketPlaceViewModel) this.homeViewModel.getValue();
    }

    /**
     * Rereads the unique key from the spUserSettings preferences and the phone id from the shared
     * app preferences, then launches the homepage request on the view model's scope. The result
     * reaches the fragment only through the state observed in onViewCreated.
     */
    public final void loadHomepage() {
        // Mode 0 is private mode. requireContext throws IllegalStateException when the fragment is
        // not attached, so call this method only while attached.
        SharedPreferences preferences = requireContext().getSharedPreferences("spUserSettings", 0);
        String string = preferences.getString("CssUniquekey", "");
        // An absent key yields the empty default, and this fallback turns any null into an empty
        // string, so the checkNotNull below cannot fail.
        if (string == null) {
            string = "";
        }
        this.uniqueKey = string;
        SharedPreferences preferences2 = requireContext().getSharedPreferences("KEY_KLIK_SHARED_PREF", 0);
        String string2 = preferences2.getString("PhoneID", "");
        if (string2 == null) {
            string2 = "";
        }
        this.phoneId = string2;
        String str = this.uniqueKey;
        Intrinsics.checkNotNull(str);
        // The homepage request carries only the unique key; with nothing stored it is built with
        // an empty string.
        HomepageRequest request = new HomepageRequest(str);
        MarketPlaceViewModel homeViewModel = getHomeViewModel();
        // The work is tied to the view model's scope, not the fragment's view, and the coroutine
        // call receives the view model, the fixed endpoint, the request and the continuation.
        IoUtils.launch(ViewModelKt.getViewModelScope(homeViewModel), (scope, c) -> CallHomepageCoroutineKt.CallHomepageCoroutine(homeViewModel, "https://api.backend.example/mainapi-core/api/App/Homepage", request, c));
    }

    /**
     * Opens the web view screen for the given address with an empty title extra. requireContext
     * makes this throw on a detached fragment, unlike the banner handlers, which check getContext
     * for null.
     */
    public final void openWebviewActivity(String str) {
        Context context = requireContext();
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("INTENT_WEBVIEW_URL", str);
        intent.putExtra("INTENT_WEBVIEW_TITLE", "");
        context.startActivity(intent);
    }

    /**
     * Rereads both stored identifiers the same way loadHomepage does and hands an update request
     * to the token view model. The outcome arrives through the DispatchCallback observer
     * registered in onViewCreated.
     */
    public final void registerFcmToken() {
        SharedPreferences preferences = requireContext().getSharedPreferences("spUserSettings", 0);
        String string = preferences.getString("CssUniquekey", "");
        if (string == null) {
            string = "";
        }
        this.uniqueKey = string;
        SharedPreferences preferences2 = requireContext().getSharedPreferences("KEY_KLIK_SHARED_PREF", 0);
        String string2 = preferences2.getString("PhoneID", "");
        if (string2 == null) {
            string2 = "";
        }
        this.phoneId = string2;
        String str = this.uniqueKey;
        Intrinsics.checkNotNull(str);
        String str2 = this.phoneId;
        Intrinsics.checkNotNull(str2);
        // Example: with nothing stored, both identifiers are empty and the request still goes out
        // as ("", "", "GMS").
        UpdateFCMTokenRequest request = new UpdateFCMTokenRequest(str, str2, "GMS");
        ((UpdateFcmTokenViewModel) this.fcmViewModel.getValue()).updateFcmToken(request);
    }

    /**
     * Shows the content container (0, VISIBLE) and hides the overlay and spinner (8, GONE), the
     * inverse of showLoading. Each field is checked first and reported under its layout id name if
     * still unbound, for example before onViewCreated has run.
     */
    public final void showContent() {
        ConstraintLayout constraintLayout = this.allContainer;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("containerAll");
            throw null;
        }
        constraintLayout.setVisibility(0);
        ConstraintLayout constraintLayout2 = this.loadingOverlay;
        if (constraintLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayLoading");
            throw null;
        }
        constraintLayout2.setVisibility(8);
        ProgressBar progressBar = this.loadingProgressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pbLoading");
            throw null;
        }
        progressBar.setVisibility(8);
    }

    /**
     * Builds and shows a two-button error dialog on the attached context. The Refresh button uses
     * a LogoutConfirmListener bound to this fragment, and the Close button uses the shared
     * DismissDialogListener instance.
     */
    public final void showFetchErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Error");
        builder.setMessage("Unable to fetch contents. Click refresh to retry.");
        builder.setPositiveButton("Refresh", new LogoutConfirmListener(this));
        builder.setNegativeButton("Close", DismissDialogListener.INSTANCE);
        builder.show();
    }

    /**
     * Inverse of showContent: hides the content (8, GONE) and shows the overlay and spinner (0,
     * VISIBLE), with the same unbound-field checks in the same order.
     */
    public final void showLoading() {
        ConstraintLayout constraintLayout = this.allContainer;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("containerAll");
            throw null;
        }
        constraintLayout.setVisibility(8);
        ConstraintLayout constraintLayout2 = this.loadingOverlay;
        if (constraintLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayLoading");
            throw null;
        }
        constraintLayout2.setVisibility(0);
        ProgressBar progressBar = this.loadingProgressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pbLoading");
            throw null;
        }
        progressBar.setVisibility(0);
    }

    /**
     * Pull-to-refresh repeats the two requests from onViewCreated. Because the stored identifiers
     * are reread first, a key saved since the last load is picked up.
     */
    @Override
    public final void onRefresh() {
        registerFcmToken();
        loadHomepage();
    }

    /**
     * Inflates without attaching (false) because the fragment manager adds the returned view to
     * the container itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_marketplace, viewGroup, false);
    }

    // Switch indices for the NavigationTypeMerchants constants
    public static final class WhenMappings {
        /**
         * Indexed by ordinal, this gives each listed NavigationTypeMerchants constant a 1-based
         * case number, from MORE at 1 and WEB at 2 up to COMMUNITYNEWS at 17.
         */
        public static final int[] $SwitchMap$com$lordetor$klik$data$model$NavigationTypeMerchants;

        static {
            int[] stateMapping = new int[3];
            stateMapping[0] = 1;
            stateMapping[2] = 2;
            stateMapping[1] = 3;
            // Sized from values().length, so every constant has a slot; any constant not assigned
            // below keeps the array default 0.
            int[] navigationMapping = new int[NavigationTypeMerchants.values().length];
            navigationMapping[NavigationTypeMerchants.MORE.ordinal()] = 1;
            navigationMapping[NavigationTypeMerchants.WEB.ordinal()] = 2;
            navigationMapping[NavigationTypeMerchants.PREPAID.ordinal()] = 3;
            navigationMapping[NavigationTypeMerchants.BILLS.ordinal()] = 4;
            navigationMapping[NavigationTypeMerchants.SERVICEREQUEST.ordinal()] = 5;
            navigationMapping[NavigationTypeMerchants.VISITORS.ordinal()] = 6;
            navigationMapping[NavigationTypeMerchants.COMMITTEE.ordinal()] = 7;
            navigationMapping[NavigationTypeMerchants.BYLAW.ordinal()] = 8;
            navigationMapping[NavigationTypeMerchants.MEETINGMINUTES.ordinal()] = 9;
            navigationMapping[NavigationTypeMerchants.BANKINSLIP.ordinal()] = 10;
            navigationMapping[NavigationTypeMerchants.STATEMENT.ordinal()] = 11;
            navigationMapping[NavigationTypeMerchants.FACILITIES.ordinal()] = 12;
            navigationMapping[NavigationTypeMerchants.FORM.ordinal()] = 13;
            navigationMapping[NavigationTypeMerchants.EMERGENCY.ordinal()] = 14;
            navigationMapping[NavigationTypeMerchants.SOS.ordinal()] = 15;
            navigationMapping[NavigationTypeMerchants.MANAGEMENTBULLETIN.ordinal()] = 16;
            navigationMapping[NavigationTypeMerchants.COMMUNITYNEWS.ordinal()] = 17;
            $SwitchMap$com$lordetor$klik$data$model$NavigationTypeMerchants = navigationMapping;
        }
    }
}
