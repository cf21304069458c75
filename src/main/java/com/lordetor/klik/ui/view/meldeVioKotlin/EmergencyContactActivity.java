/*
 * Shows the user's emergency contacts and places phone calls to them. The constructor prepares
 * Lazy view lookups and the view model supplier. onCreate inflates the layout, reads the server
 * URL and credentials from spUserSettings, and sends the contact-list request through the view
 * model. It then observes the view model's state with a ViewStateObserver, wires the back button
 * and asks for the CALL_PHONE permission. When the contact adapter reports a tap through
 * GroupClickListener, onContactCall builds an ACTION_CALL intent. It starts the call only if the
 * permission is granted; otherwise it asks for the permission again.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.EmergencyContactRequest;

import adapters.ContactGroupAdapter;


import listeners.OpenSettingsListener;


import scheduling.jobs.ViewStateObserver;

import app.viewmodel.EmergencyContactViewCoroutineKt;
import app.viewmodel.EmergencyContactViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelKt;


public final class EmergencyContactActivity extends AppCompatActivity implements ContactGroupAdapter.GroupClickListener {
    public static final int DEFAULT_VALUE = 0;

    public ContactGroupAdapter contactGroupAdapter;
    /**
     * Set once in onCreate, with null preference values turned into empty strings, then used
     * straight away to build the contact request.
     */
    public String cssUniqueKey;
    public String cssUserId;
    public String serverUrl;

    /**
     * Each Lazy performs its findViewById on first getValue and caches the result, so none may be
     * read before setContentView.
     */
    public final Lazy toolbar;
    public final Lazy toolbarTitle;
    public final Lazy icBack;
    public final Lazy pbLoading;
    public final Lazy overlayLoading;
    public final Lazy tvNoContentAvailable;
    public final Lazy rvEmergencyContactParent;
    public final Lazy viewModelLazy;

    /**
     * Runs before setContentView, so it only creates Lazy wrappers here. Each finder's invoke
     * calls findViewById directly when its Lazy is first read.
     */
    public EmergencyContactActivity() {
        super();
        // This activity is passed as the ViewModelStoreOwner for the emergency-contact view model.
        this.viewModelLazy = DependencyLocator.injectViewModel(new EmergencyContactViewModelInitializer(this));
        // Views are looked up on first access
        final class ToolbarFinder extends Lambda implements Function0 {
            public ToolbarFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (MaterialToolbar) EmergencyContactActivity.this.findViewById(R.id.toolbar);
            }
        }
        Function0 finder = new ToolbarFinder();
        this.toolbar = LazyKt.lazy(finder);
        final class ToolbarTitleFinder extends Lambda implements Function0 {
            public ToolbarTitleFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (TextView) EmergencyContactActivity.this.findViewById(R.id.toolbarTitle);
            }
        }
        finder = new ToolbarTitleFinder();
        this.toolbarTitle = LazyKt.lazy(finder);
        final class BackButtonFinder extends Lambda implements Function0 {
            public BackButtonFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (ImageButton) EmergencyContactActivity.this.findViewById(R.id.icBack);
            }
        }
        finder = new BackButtonFinder();
        this.icBack = LazyKt.lazy(finder);
        final class LoadingFinder extends Lambda implements Function0 {
            public LoadingFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (ProgressBar) EmergencyContactActivity.this.findViewById(R.id.pbLoading);
            }
        }
        finder = new LoadingFinder();
        this.pbLoading = LazyKt.lazy(finder);
        final class OverlayFinder extends Lambda implements Function0 {
            public OverlayFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (ConstraintLayout) EmergencyContactActivity.this.findViewById(R.id.overlayLoading);
            }
        }
        finder = new OverlayFinder();
        this.overlayLoading = LazyKt.lazy(finder);
        final class NoContentFinder extends Lambda implements Function0 {
            public NoContentFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (TextView) EmergencyContactActivity.this.findViewById(R.id.tvNoContentAvailable);
            }
        }
        finder = new NoContentFinder();
        this.tvNoContentAvailable = LazyKt.lazy(finder);
        final class ContactListFinder extends Lambda implements Function0 {
            public ContactListFinder() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (RecyclerView) EmergencyContactActivity.this.findViewById(R.id.rvEmergencyContactParent);
            }
        }
        finder = new ContactListFinder();
        this.rvEmergencyContactParent = LazyKt.lazy(finder);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any Lazy view read, since a lookup before inflation would cache null.
        this.setContentView(R.layout.activity_emergency_contact2);
        Typeface poppins = ResourcesCompat.getFont(this, R.font.poppins);
        ((TextView) this.getToolbarTitle()).setTypeface(poppins);
        this.getToolbarTitle().setText("Emergency Contact");

        this.getToolbarTitle().setTextColor(
                ContextCompat.getColor(this, R.color.default_text_color)
        );
        this.setSupportActionBar((MaterialToolbar) this.toolbar.getValue());
        // Falls back to an empty string when the key is absent or getString returns null, so none
        // of the three fields is null afterwards.
        String value = this.getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        this.serverUrl = value == null ? "" : value;
        value = this.getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        this.cssUniqueKey = value == null ? "" : value;
        value = this.getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
        this.cssUserId = value == null ? "" : value;
        String uniqueKey = this.cssUniqueKey;
        // These checks cannot fail, because the lines above already replaced null with empty
        // strings.
        Intrinsics.checkNotNull(uniqueKey);
        String userId = this.cssUserId;
        Intrinsics.checkNotNull(userId);
        EmergencyContactRequest contactRequest = new EmergencyContactRequest(uniqueKey, userId);
        EmergencyContactViewModel viewModel = (EmergencyContactViewModel) this.viewModelLazy.getValue();
        // A blank serverUrl yields a path beginning with /cssmainapi-core. The state is observed
        // only here, since onCreate runs once per activity instance, so no earlier observer has to
        // be removed first.
        String url = this.serverUrl + "/cssmainapi-core/api/CssEcomContactList/GetContactList_V3";
        // Loads the contact list in the view model's coroutine scope
        EmergencyContactViewCoroutineKt.emergencyContactView(viewModel, url, contactRequest);
        ((EmergencyContactViewModel) this.viewModelLazy.getValue()).state
                .observe(this, new ViewStateObserver(this, 15));
        ((ImageButton) this.icBack.getValue()).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // Delegates to the activity's standard back handling.
                EmergencyContactActivity.this.onBackPressed();
            }
        });
        // The contact load has already been started above and does not wait for the answer to this
        // prompt.
        this.requestCallPermission();
    }

    /**
     * Typed accessors over the Lazy view fields. Each resolves its view on first call and is valid
     * only after setContentView.
     */
    public final ConstraintLayout getOverlayLoading() {
        return (ConstraintLayout) this.overlayLoading.getValue();
    }

    public final ProgressBar getPbLoading() {
        return (ProgressBar) this.pbLoading.getValue();
    }

    public final RecyclerView getRvEmergencyContactParent() {
        return (RecyclerView) this.rvEmergencyContactParent.getValue();
    }

    public final TextView getToolbarTitle() {
        return (TextView) this.toolbarTitle.getValue();
    }

    public final TextView getTvNoContentAvailable() {
        return (TextView) this.tvNoContentAvailable.getValue();
    }

    /**
     * Asks Dexter for CALL_PHONE, and a grant needs no further action. A permanent denial shows a
     * Snackbar whose Settings action uses OpenSettingsListener. Any other denial calls this method
     * again, so the prompt repeats until the user grants or permanently denies.
     */
    public final void requestCallPermission() {
        Dexter.withContext(this).withPermission("android.permission.CALL_PHONE")
                .withListener(new PermissionListener() {
                    @Override
                    public final void onPermissionGranted(PermissionGrantedResponse response) {
                    }

                    @Override
                    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        Snackbar snackbar;
                        if (permissionDeniedResponse.isPermanentlyDenied()) {
                            snackbar = Snackbar.make(EmergencyContactActivity.this.findViewById(android.R.id.content),
                                    "Please allow access to make and manage phone calls on your device.", 0);
                            snackbar.setAction("Settings", new OpenSettingsListener(EmergencyContactActivity.this, 3));
                            snackbar.show();
                        } else {
                            EmergencyContactActivity.this.requestCallPermission();
                        }

                    }

                    @Override
                    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Continues straight to the system prompt without showing any rationale
                        // first.
                        permissionToken.continuePermissionRequest();
                    }

                }).check();
    }

    @Override
    public final void onContactCall(String phone) {
        Intent intent = new Intent("android.intent.action.CALL");
        // checkNotNull throws on a null number before any intent data is set.
        Intrinsics.checkNotNull(phone);
        // Only spaces and hyphens are stripped, and other characters stay. For example, "12 34-56"
        // becomes "tel:123456".
        intent.setData(Uri.parse(
                "tel:" + StringsKt.replace(StringsKt.replace(phone, " ", "", false), "-", "", false)));
        // Any result other than granted (0) sends the user into the permission flow instead of
        // calling. The tapped number is not retried, so the user must tap again after granting.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != 0) {
            this.requestCallPermission();
        } else {
            // Flag bits are added only on the path that actually starts the call.
            intent.addFlags(0x10000000);
            this.startActivity(intent);
        }

    }

}
