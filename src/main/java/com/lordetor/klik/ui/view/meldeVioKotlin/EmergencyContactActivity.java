package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.l;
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

import e.e_2;

import listeners.SettingsActionListener;

import na.d_2;
import na.h_2;

import scheduling.jobs.ViewStateObserver;

import app.viewmodel.EmergencyContactViewCoroutine;
import app.viewmodel.EmergencyContactViewModel;

import xa.i_2;

import z.f_2;

/**
 * Lists emergency contacts fetched in onCreate and places a direct phone call for a contact the
 * adapter reports. CALL_PHONE is asked for up front.
 */
public final class EmergencyContactActivity extends e_2 implements ContactGroupAdapter.GroupClickListener {
    public static final int DEFAULT_VALUE = 0;

    public ContactGroupAdapter contactGroupAdapter;
    public String cssUniqueKey;
    public String cssUserId;
    public String serverUrl;

    public final h_2 toolbar;
    public final h_2 toolbarTitle;
    public final h_2 icBack;
    public final h_2 pbLoading;
    public final h_2 overlayLoading;
    public final h_2 tvNoContentAvailable;
    public final h_2 rvEmergencyContactParent;
    public final d_2 viewModelLazy;

    public EmergencyContactActivity() {
        super();
        this.viewModelLazy = DependencyLocator.injectViewModel(new EmergencyContactViewModelInitializer(this));
        // Views are looked up on first access
        final class ToolbarFinder extends i_2 implements wa.a_2 {
            public ToolbarFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (MaterialToolbar) EmergencyContactActivity.this.findViewById(R.id.toolbar);
            }
        }
        wa.a_2 finder = new ToolbarFinder();
        this.toolbar = new h_2<>(finder);
        final class ToolbarTitleFinder extends i_2 implements wa.a_2 {
            public ToolbarTitleFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (TextView) EmergencyContactActivity.this.findViewById(R.id.toolbarTitle);
            }
        }
        finder = new ToolbarTitleFinder();
        this.toolbarTitle = new h_2<>(finder);
        final class BackButtonFinder extends i_2 implements wa.a_2 {
            public BackButtonFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (ImageButton) EmergencyContactActivity.this.findViewById(R.id.icBack);
            }
        }
        finder = new BackButtonFinder();
        this.icBack = new h_2<>(finder);
        final class LoadingFinder extends i_2 implements wa.a_2 {
            public LoadingFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (ProgressBar) EmergencyContactActivity.this.findViewById(R.id.pbLoading);
            }
        }
        finder = new LoadingFinder();
        this.pbLoading = new h_2<>(finder);
        final class OverlayFinder extends i_2 implements wa.a_2 {
            public OverlayFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (ConstraintLayout) EmergencyContactActivity.this.findViewById(R.id.overlayLoading);
            }
        }
        finder = new OverlayFinder();
        this.overlayLoading = new h_2<>(finder);
        final class NoContentFinder extends i_2 implements wa.a_2 {
            public NoContentFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (TextView) EmergencyContactActivity.this.findViewById(R.id.tvNoContentAvailable);
            }
        }
        finder = new NoContentFinder();
        this.tvNoContentAvailable = new h_2<>(finder);
        final class ContactListFinder extends i_2 implements wa.a_2 {
            public ContactListFinder() {
                super(0);
            }

            @Override
            public final Object a() {
                return (RecyclerView) EmergencyContactActivity.this.findViewById(R.id.rvEmergencyContactParent);
            }
        }
        finder = new ContactListFinder();
        this.rvEmergencyContactParent = new h_2<>(finder);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_emergency_contact2);
        Typeface poppins = f_2.a(this, R.font.poppins);
        ((TextView) this.getToolbarTitle()).setTypeface(poppins);
        this.getToolbarTitle().setText("Emergency Contact");

        this.getToolbarTitle().setTextColor(
                y.a_2.d_2.a(this, R.color.default_text_color)
        );
        this.P((MaterialToolbar) this.toolbar.getValue());
        // Unlike the news screen, the list is requested only in onCreate and is not refreshed on
        // resume. Mode 0 is MODE_PRIVATE, and a null value becomes "".
        String value = this.getSharedPreferences("spUserSettings", 0).getString("Serverurl", "");
        this.serverUrl = value == null ? "" : value;
        value = this.getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        this.cssUniqueKey = value == null ? "" : value;
        value = this.getSharedPreferences("spUserSettings", 0).getString("Cssuserid", "");
        this.cssUserId = value == null ? "" : value;
        String uniqueKey = this.cssUniqueKey;
        q5.f_2.h(uniqueKey);
        String userId = this.cssUserId;
        q5.f_2.h(userId);
        EmergencyContactRequest contactRequest = new EmergencyContactRequest(uniqueKey, userId);
        EmergencyContactViewModel viewModel = (EmergencyContactViewModel) this.viewModelLazy.getValue();
        // The stored server URL is joined to the path as is. An empty setting leaves only the
        // path.
        String url = this.serverUrl + "/cssmainapi-core/api/CssEcomContactList/GetContactList_V3";
        // Loads the contact list in the view model's coroutine scope
        f9.a_2.p(l.i(viewModel), new EmergencyContactViewCoroutine(viewModel, url, contactRequest, null));
        ((EmergencyContactViewModel) this.viewModelLazy.getValue()).list
                .d(this, new ViewStateObserver(this, 15));
        ((ImageButton) this.icBack.getValue()).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                EmergencyContactActivity.this.onBackPressed();
            }
        });
        // The permission is asked for on every creation, before any contact is chosen, so the
        // first call attempt can go straight through.
        this.requestCallPermission();
    }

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
     * Each call to this method starts a new Dexter check for the same permission.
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
                        // After a permanent denial the system no longer shows the prompt, so the
                        // only route left is the app settings, reached through the Snackbar
                        // action.
                        if (permissionDeniedResponse.isPermanentlyDenied()) {
                            snackbar = Snackbar.k(EmergencyContactActivity.this.findViewById(android.R.id.content),
                                    "Please allow access to make and manage phone calls on your device.", 0);
                            snackbar.m();
                            snackbar.l("Settings", new SettingsActionListener(EmergencyContactActivity.this, 3));
                            snackbar.n();
                        } else {
                            // A plain denial asks again at once, so the prompt keeps returning
                            // until the user grants the permission or denies it permanently.
                            EmergencyContactActivity.this.requestCallPermission();
                        }

                    }

                    @Override
                    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Goes straight on to the system dialog without showing an explanation
                        // first.
                        permissionToken.continuePermissionRequest();
                    }

                }).check();
    }

    @Override
    public final void onContactCall(String phone) {
        Intent intent = new Intent("android.intent.action.CALL");
        q5.f_2.h(phone);
        intent.setData(Uri.parse(
                "tel:" + db.h_2.P(db.h_2.P(phone, " ", ""), "-", "")));
        // ACTION_CALL dials without asking the user and needs CALL_PHONE. A non-zero check result
        // skips the call and asks for the permission again, so the user has to choose the contact
        // again afterwards.
        if (y.a_2.a(this, "android.permission.CALL_PHONE") != 0) {
            this.requestCallPermission();
        } else {
            // 0x10000000 is FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(0x10000000);
            this.startActivity(intent);
        }

    }

}
