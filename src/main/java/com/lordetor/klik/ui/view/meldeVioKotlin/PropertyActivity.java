/*
 * Lists the user's properties in a swipe-to-refresh RecyclerView. From it the user can set a
 * default property, remove one after a confirmation sheet, or open the add screen. onCreate
 * installs the layout, calls refreshData to request the list through UserInfo3ViewModel, and
 * observes its results with ViewStateObserver. onResume re-reads userKey and phoneId from two
 * preference files and sends an FCM token update. It reloads the list only when the static
 * AppSession.refreshState reads "Refresh". The adapter callbacks onSelect and onAction receive the
 * tapped item's data as Intent extras.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.UpdateFCMTokenRequest;
import com.lordetor.klik.ui.view.MainActivity;


import extensions.ClickBinder;

import adapters.PropertyAdapter;


import app.ui.callbacks.RemovePropertyClickListener;

import app.viewmodel.UpdateFcmTokenViewModel;
import app.viewmodel.UserInfo3ViewModel;




import app.klik.callbacks.DispatchCallback;

import scheduling.jobs.ViewStateObserver;

import app.plot.AppSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.app.AppCompatActivity;

public final class PropertyActivity extends AppCompatActivity
        implements PropertyAdapter.OnPropertySelectListener,
        PropertyAdapter.OnPropertyActionListener,
        SwipeRefreshLayout.OnRefreshListener {

    public static final int zeroValue = 0;
    public static final int ZERO_VALUE = zeroValue;

    /**
     * Both view models resolve on first getValue through their loader classes, scoped to this
     * activity.
     */
    public final Lazy propertyViewModel$delegate =
            DependencyLocator.lazy(new PropertyActivity$PropertyViewModelLoader(this));

    public final Lazy tokenViewModel$delegate =
            DependencyLocator.lazy(new PropertyActivity$TokenViewModelLoader(this));

    /**
     * Reloaded from preferences before every list request and token update, and set to "" when the
     * stored value is null.
     */
    public String userKey;
    public String phoneId;

    public String serverUrl;
    public String uniqueKey;
    public String defaultUserId;

    public PropertyAdapter adapter;

    // Set by the list observer (ViewStateObserver kind 17).
    public PropertyAdapter propertyAdapter;
    public String statusCode;
    public String statusHeader;
    public String statusMessage;

    public final Lazy toolbar$delegate;

    public final Lazy toolbarTitle$delegate;

    public final Lazy backButton$delegate;

    public final Lazy recyclerView$delegate;

    public final Lazy noPropertyText$delegate;

    public final Lazy addButton$delegate;

    public final Lazy progressBar$delegate;

    public final Lazy refreshLayout$delegate;

    public final Lazy divider$delegate;

    public PropertyActivity() {
        // Each finder is a zero-argument lambda that looks up one view by id. LazyKt.lazy runs it
        // once on first getValue and caches the view, so none may be read before setContentView in
        // onCreate.
        final class ToolbarFinder extends Lambda implements Function0 {
            ToolbarFinder() {
                super(0);
            }

            @Override
            public final Object invoke() { return PropertyActivity.this.findViewById(R.id.toolbar); }
        }
        toolbar$delegate = LazyKt.lazy(new ToolbarFinder());

        final class ToolbarTitleFinder extends Lambda implements Function0 {
            ToolbarTitleFinder() {
                super(0);
            }

            @Override
            public final Object invoke() { return PropertyActivity.this.findViewById(R.id.toolbarTitle); }
        }
        toolbarTitle$delegate = LazyKt.lazy(new ToolbarTitleFinder());

        final class BackButtonFinder extends Lambda implements Function0 {
            BackButtonFinder() {
                super(0);
            }

            @Override
            public final Object invoke() { return PropertyActivity.this.findViewById(R.id.icBack); }
        }
        backButton$delegate = LazyKt.lazy(new BackButtonFinder());

        final class RecyclerViewFinder extends Lambda implements Function0 {
            RecyclerViewFinder() {
                super(0);
            }

            @Override
            public final Object invoke() { return PropertyActivity.this.findViewById(R.id.rvProperty); }
        }
        recyclerView$delegate = LazyKt.lazy(new RecyclerViewFinder());

        final class NoPropertyTextFinder extends Lambda implements Function0 {
            NoPropertyTextFinder() {
                super(0);
            }

            @Override
            public final Object invoke() { return PropertyActivity.this.findViewById(R.id.tvNoProperty); }
        }
        noPropertyText$delegate = LazyKt.lazy(new NoPropertyTextFinder());

        final class AddButtonFinder extends Lambda implements Function0 {
            AddButtonFinder() {
                super(0);
            }

            @Override
            public final Object invoke() { return PropertyActivity.this.findViewById(R.id.btnAddProperty); }
        }
        addButton$delegate = LazyKt.lazy(new AddButtonFinder());

        final class ProgressBarFinder extends Lambda implements Function0 {
            ProgressBarFinder() {
                super(0);
            }

            @Override
            public final Object invoke() { return PropertyActivity.this.findViewById(R.id.pbLoading); }
        }
        progressBar$delegate = LazyKt.lazy(new ProgressBarFinder());

        final class RefreshLayoutFinder extends Lambda implements Function0 {
            RefreshLayoutFinder() {
                super(0);
            }

            @Override
            public final Object invoke() { return PropertyActivity.this.findViewById(R.id.srlContainer); }
        }
        refreshLayout$delegate = LazyKt.lazy(new RefreshLayoutFinder());

        final class DividerFinder extends Lambda implements Function0 {
            DividerFinder() {
                super(0);
            }

            @Override
            public final Object invoke() { return PropertyActivity.this.findViewById(R.id.line); }
        }
        divider$delegate = LazyKt.lazy(new DividerFinder());
    }

    // View getters
    public final UserInfo3ViewModel getPropertyViewModel() {
        // Resolves through PropertyActivity$PropertyViewModelLoader on the first call; later calls
        // return the same instance.
        return (UserInfo3ViewModel) propertyViewModel$delegate.getValue();
    }

    public final RecyclerView getRecyclerView() {
        Object v = recyclerView$delegate.getValue();
        return (RecyclerView) v;
    }

    public final SwipeRefreshLayout getRefreshLayout() {
        Object v = refreshLayout$delegate.getValue();
        return (SwipeRefreshLayout) v;
    }

    public final TextView getToolbarTitle() {
        Object v = toolbarTitle$delegate.getValue();
        return (TextView) v;
    }

    public final TextView getNoPropertyText() {
        Object v = noPropertyText$delegate.getValue();
        return (TextView) v;
    }

    public final View getDivider() {
        Object v = divider$delegate.getValue();
        return (View) v;
    }

    // The names the list observer (ViewStateObserver kind 17) uses.
    public final SwipeRefreshLayout getSwipeRefresh() { return getRefreshLayout(); }

    public final ProgressBar getLoadingOverlay() { return getProgressBar(); }

    public final RecyclerView getPropertyList() { return getRecyclerView(); }

    public final TextView getEmptyView() { return getNoPropertyText(); }

    /**
     * Returns the divider line view, not a text view, under the name the observer expects.
     */
    public final View getEmptyMessage() { return getDivider(); }

    public final ProgressBar getProgressBar() {
        Object v = progressBar$delegate.getValue();
        return (ProgressBar) v;
    }

    // Called when user taps on a property item
    @Override
    public final void onSelect(Intent data) {
        // A missing extra gives null, which String.valueOf below turns into the literal text
        // "null" sent as the id.
        String cssUserId = data.getStringExtra("cssuserid");

        // Uses the userKey field as most recently loaded by onCreate, refreshData or onResume.
        getPropertyViewModel().updateUserDefaultProperty3(userKey, String.valueOf(cssUserId));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Runs after the default back handling. FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK
        // removes the task's existing activities, so MainActivity becomes its only screen. The
        // on-screen back button also ends up here.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("INTENT_CURRENT_FRAGMENT", 0);
        startActivity(intent);
    }

    // Called by the SwipeRefreshLayout
    @Override
    public final void onRefresh() {
        // The swipe gesture and onResume both go through refreshData.
        refreshData();
    }

    public final void refreshData() {
        // Get userKey and phoneId from SharedPreferences
        String storedUserKey = getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        userKey = storedUserKey == null ? "" : storedUserKey;
        // phoneId comes from a different preference file, KEY_KLIK_SHARED_PREF, than userKey,
        // which comes from spUserSettings.
        String storedPhoneId = getSharedPreferences("KEY_KLIK_SHARED_PREF", 0)
                .getString("PhoneID", "");
        // This only starts the request. The list arrives later through the results LiveData that
        // onCreate observes.
        phoneId = storedPhoneId != null ? storedPhoneId : "";

        // Load the property list for this user and phone
        getPropertyViewModel().getUserInfo3List(userKey, phoneId);
    }

    // Called when user triggers "remove property" action (confirmation bottom sheet)
    @Override
    public final void onAction(Intent data) {
        // String.valueOf makes each value non-null: a missing extra is shown and passed on as the
        // text "null".
        final String deptDesc = String.valueOf(data.getStringExtra("deptdscp"));
        final String blockNo = String.valueOf(data.getStringExtra("deptdscp2"));
        final String cssUserId = String.valueOf(data.getStringExtra("cssuserid"));

        View bottomSheetView;
        // A fresh dialog and view are built on every tap; nothing is reused between actions.
        BottomSheetDialog bottomSheetDialog =
                new BottomSheetDialog(PropertyActivity.this, R.style.CustomBottomSheetDialogTheme);
        bottomSheetView = LayoutInflater.from(PropertyActivity.this.getApplicationContext())
                .inflate(R.layout.fragment_bottom_sheet_property,
                        (ViewGroup) this.findViewById(R.id.clPropertyDialog));

        TextView propText = bottomSheetView.findViewById(R.id.tvProperty);
        propText.setText(deptDesc);
        TextView blockText = bottomSheetView.findViewById(R.id.tvBlockNo);
        blockText.setText(blockNo);

        // RemovePropertyClickListener receives the dialog together with the three values read
        // above.
        bottomSheetView.findViewById(R.id.btnRemoveProperty).setOnClickListener(
                new RemovePropertyClickListener(this, deptDesc, blockNo, bottomSheetDialog, cssUserId)
        );

        // Cancel only dismisses the sheet; no request is made.
        bottomSheetView.findViewById(R.id.tvCancel).setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
        // Set after show, these two calls make the back key and outside taps leave the sheet open,
        // so only code such as the Cancel handler can close it.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every lazy view getter below.
        this.setContentView(R.layout.activity_property);

        // Setup toolbar title / font
        Typeface poppinsFont = ResourcesCompat.getFont(this, R.font.poppins);
        getToolbarTitle().setTypeface(poppinsFont);
        getToolbarTitle().setText("Property");
        TextView titleView = getToolbarTitle();
        titleView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));

        setSupportActionBar((MaterialToolbar) toolbar$delegate.getValue());

        // Reset here so that the first onResume after creation does not load the list again, since
        // refreshData already runs below.
        AppSession.refreshState = "Dont Refresh";

        String phoneNo = getSharedPreferences("KEY_KLIK_SHARED_PREF", 0).getString("KEY_PHONE_NO_SHARED_PREF", "");
        String storedUserKey = getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        userKey = storedUserKey != null ? storedUserKey : "";

        // The first load starts before the observer is attached. LiveData hands its latest value
        // to an observer once that observer becomes active, so an early result still reaches it.
        refreshData();

        // Makes this activity's onRefresh the swipe handler.
        getRefreshLayout().setOnRefreshListener(this);

        ((ImageButton) backButton$delegate.getValue())
                .setOnClickListener(v -> onBackPressed());

        Button addButtonView = (Button) addButton$delegate.getValue();
        // One-argument lambda (hence super(1)) handed to ClickBinder. It ignores the clicked view,
        // opens AddPropertyActivity, and returns Unit.INSTANCE as a Kotlin Function1 must.
        final class AddPropertyHandler extends Lambda implements Function1 {

            AddPropertyHandler() {
                super(1);
            }

            @Override
            public final Object invoke(final Object view) {
                Intent intent = new Intent(PropertyActivity.this, AddPropertyActivity.class);

                PropertyActivity.this.startActivity(intent);

                return Unit.INSTANCE;
            }
        }

        ClickBinder.bind(addButtonView, new AddPropertyHandler());

        // Registered once per activity instance with this activity as lifecycle owner, so delivery
        // stops when the activity is destroyed.
        getPropertyViewModel().results.observe(this, new ViewStateObserver(this, 17));
    }

    @Override
    public final void onResume() {
        super.onResume();

        String storedPhoneId = getSharedPreferences("KEY_KLIK_SHARED_PREF", 0)
                .getString("PhoneID", "");
        // This runs on every resume, so the token update below is sent each time the screen
        // returns to the foreground.
        phoneId = storedPhoneId == null ? "" : storedPhoneId;
        String storedUserKey = getSharedPreferences("spUserSettings", 0)
                .getString("CssUniquekey", "");
        userKey = storedUserKey == null ? "" : storedUserKey;

        String reloadedPhoneId = getSharedPreferences("KEY_KLIK_SHARED_PREF", 0).getString("PhoneID", "");
        phoneId = reloadedPhoneId != null ? reloadedPhoneId : "";
        // The request carries userKey, phoneId and the fixed string "GMS". Clearing the state
        // observers before adding a new DispatchCallback keeps a single handler instead of adding
        // one more per resume.
        UpdateFCMTokenRequest modelfcmtoken = new UpdateFCMTokenRequest(
                userKey, phoneId, "GMS"
        );

        ((UpdateFcmTokenViewModel) tokenViewModel$delegate.getValue()).updateFcmToken(modelfcmtoken);
        ((UpdateFcmTokenViewModel) tokenViewModel$delegate.getValue()).state.removeObservers(this);
        ((UpdateFcmTokenViewModel) tokenViewModel$delegate.getValue()).state.observe(this, new DispatchCallback(this, 21));

        // Reload properties when another screen asked for a refresh
        if (AppSession.isEqual(AppSession.refreshState, "Refresh")) {
            // Resetting the flag right after the reload gives exactly one reload for each time the
            // flag is set to "Refresh".
            refreshData();
            AppSession.refreshState = "Dont Refresh";
        }

    }
}
