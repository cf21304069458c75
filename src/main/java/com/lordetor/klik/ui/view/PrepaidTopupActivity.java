/*
 * Shows a prepaid top-up form for one product passed in the intent under
 * "INTENT_TOOP_PROD_DETAILS": its icon, name and accepted amounts, plus name, email and phone
 * fields. Views are found lazily through Lazy fields, so none may be read before setContentView in
 * onCreate. onCreate fills the header and amount grid, observes the view model's state with
 * ViewStateObserver(this, 7), and binds the back and pay buttons. The pay handler checks the
 * fields in a fixed order, then builds a TelcoReloadRequest and hands it to
 * getRedirectTelcoTopupUrl on the view model. A text watcher keeps the phone field starting with
 * "+60".
 */
package com.lordetor.klik.ui.view;

import app.plot.AppSession;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.GetToopProductsResponse;
import com.lordetor.klik.data.model.TelcoReloadRequest;

import base.BaseActivity;

import extensions.ClickBinder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import adapters.AmountAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;


import app.home.PrepaidDenoSelector;


import app.io.util.IoUtils;

import app.viewmodel.PrepaidTopupViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import scheduling.jobs.ViewStateObserver;

import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelKt;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.viewmodel.PrepaidTopupRedirectCoroutineKt;

public final class PrepaidTopupActivity extends BaseActivity {
    public static final int DEFAULT_SELECTION = 0;
    /**
     * Each view Lazy runs its finder on the first getValue and returns that same view afterwards;
     * a read before setContentView would run findViewById on an empty window and cache the null it
     * gets.
     */
    public final Lazy backButton;
    public final Lazy telcoIcon;
    public final Lazy telcoName;
    public final Lazy denominationList;
    public final Lazy payButton;
    public final Lazy loadingContainer;
    public final Lazy nameField;
    public final Lazy emailField;
    public final Lazy phoneField;
    /**
     * Resolved on first use through TopupViewModelInitializer, which passes this activity as the
     * ViewModelStoreOwner to KoinResolver.
     */
    public final Lazy viewModel = DependencyLocator.lazy(new TopupViewModelInitializer(this));
    /**
     * -1 means no amount chosen: the pay handler stops with a toast while it is -1, and otherwise
     * passes the value unchanged as the second TelcoReloadRequest argument.
     */
    public int selectedAmount;

    /**
     * Only wraps each view finder in a Lazy; no view is looked up here, because the content view
     * does not exist until onCreate.
     */
    public PrepaidTopupActivity() {
        // The allocated map is discarded.
        new LinkedHashMap<>();

        // Returns the back ImageButton; every finder below follows the same pattern, casting
        // findViewById to the view type its Lazy holds.
        final class BackButtonFinder extends Lambda implements Function0 {

            BackButtonFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (ImageButton) PrepaidTopupActivity.this.findViewById(R.id.icBack);
            }
        }

        final class TelcoIconFinder extends Lambda implements Function0 {

            TelcoIconFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (ImageView) PrepaidTopupActivity.this.findViewById(R.id.ivTelcoIc);
            }
        }

        final class TelcoNameFinder extends Lambda implements Function0 {

            TelcoNameFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (TextView) PrepaidTopupActivity.this.findViewById(R.id.tvTelcoName);
            }
        }

        final class DenominationListFinder extends Lambda implements Function0 {

            DenominationListFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (RecyclerView) PrepaidTopupActivity.this.findViewById(R.id.rvAcceptedAmountDeno);
            }
        }

        final class PayButtonFinder extends Lambda implements Function0 {

            PayButtonFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (Button) PrepaidTopupActivity.this.findViewById(R.id.btnPayNow);
            }
        }

        final class LoadingContainerFinder extends Lambda implements Function0 {

            LoadingContainerFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (RelativeLayout) PrepaidTopupActivity.this.findViewById(R.id.rlLoadingContainer);
            }
        }

        final class NameFieldFinder extends Lambda implements Function0 {

            NameFieldFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (EditText) PrepaidTopupActivity.this.findViewById(R.id.etName);
            }
        }

        final class EmailFieldFinder extends Lambda implements Function0 {

            EmailFieldFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (EditText) PrepaidTopupActivity.this.findViewById(R.id.etEmail);
            }
        }

        final class PhoneFieldFinder extends Lambda implements Function0 {

            PhoneFieldFinder() {

                super(0);
            }

            @Override
            public final Object invoke() {
                return (EditText) PrepaidTopupActivity.this.findViewById(R.id.etPhoneNo);
            }
        }

        // LazyKt.lazy uses synchronized initialization, so each finder runs at most once even if
        // two threads read the same field.
        BackButtonFinder backButtonFinder = new BackButtonFinder();
        backButton = LazyKt.lazy(backButtonFinder);
        TelcoIconFinder telcoIconFinder = new TelcoIconFinder();
        telcoIcon = LazyKt.lazy(telcoIconFinder);
        TelcoNameFinder telcoNameFinder = new TelcoNameFinder();
        telcoName = LazyKt.lazy(telcoNameFinder);
        DenominationListFinder denominationListFinder = new DenominationListFinder();
        denominationList = LazyKt.lazy(denominationListFinder);
        PayButtonFinder payButtonFinder = new PayButtonFinder();
        payButton = LazyKt.lazy(payButtonFinder);
        LoadingContainerFinder loadingContainerFinder = new LoadingContainerFinder();
        loadingContainer = LazyKt.lazy(loadingContainerFinder);
        NameFieldFinder nameFieldFinder = new NameFieldFinder();
        nameField = LazyKt.lazy(nameFieldFinder);
        EmailFieldFinder emailFieldFinder = new EmailFieldFinder();
        emailField = LazyKt.lazy(emailFieldFinder);
        PhoneFieldFinder phoneFieldFinder = new PhoneFieldFinder();
        phoneField = LazyKt.lazy(phoneFieldFinder);
        selectedAmount = -1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every getValue on the view Lazies below, or the finders would find no
        // views.
        setContentView(R.layout.activity_prepaid_topup);

        ImageButton backView = (ImageButton) backButton.getValue();
        AppSession.checkExpressionValue(backView, "icBack");

        final class BackClickListener extends Lambda implements Function1 {

            BackClickListener() {

                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                AppSession.checkParameter((View) obj, "it");

                onBackPressed();

                return Unit.INSTANCE;
            }
        }

        // The handler calls onBackPressed, so this button acts like the system back key.
        ClickBinder.bind(backView, new BackClickListener());

        // The product may be absent: every read below goes through a null check, and a null
        // product leaves the icon, name and amounts empty and sends product id 0.
        GetToopProductsResponse product = getIntent().getParcelableExtra("INTENT_TOOP_PROD_DETAILS");
        String image = product != null ? product.getImagepath() : null;

        // isNull starts true so a null path counts as empty: "" gives true, "x" gives false, and
        // only false reaches Glide.
        boolean isNull = true;
        if (image != null) {

            if (image.length() == 0) {

                isNull = true;
            } else {

                isNull = false;
            }
        }
        // Glide.with(this) ties the load to this activity's lifecycle, and DiskCacheStrategy.ALL
        // keeps the image on disk for later loads.
        if (!isNull) {

            ((RequestBuilder) Glide.with(this).load(image).diskCacheStrategy(DiskCacheStrategy.ALL)).into((ImageView) telcoIcon.getValue());

        }

        // A null or empty name shows as "": the inner test yields 0 for a usable name and 1
        // otherwise, and 1 picks the empty string.
        String name = product != null ? product.getName() : null;
        ((TextView) telcoName.getValue()).setText((name != null && name.length() != 0 ? 0 : 1) != 0 ? "" : name);

        // isNull is reused here: true for a null or empty list, in which case the grid gets no
        // adapter and shows no amounts.
        List<Integer> dlist = product != null ? product.getAcceptAmtDeno() : null;

        if (dlist == null) {
            isNull = true;
        } else {

            isNull = dlist.isEmpty();
        }

        // Lays the amounts out four per row, so eight amounts fill two rows.
        if (!isNull) {
            ((RecyclerView) denominationList.getValue()).setAdapter(new AmountAdapter(this, dlist, new PrepaidDenoSelector(this)));
            ((RecyclerView) denominationList.getValue()).setLayoutManager(new GridLayoutManager(this, 4));
        }

        ((PrepaidTopupViewModel) viewModel.getValue()).state.observe(this, new ViewStateObserver(this, 7));

        Button payView = (Button) payButton.getValue();
        AppSession.checkExpressionValue(payView, "btnPayNow");
        // Checks in two passes. The first marks every empty field at once; the second walks email,
        // name and phone in order and stops at the first empty one, whose error is already set.
        // Then phone length, email format, amount choice and phone parsing follow, and each
        // failure sets one error or toast and sends nothing.
        final class PayClickListener extends Lambda implements Function1 {

            PayClickListener() {

                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                AppSession.checkParameter((View) p1, "it");

                PrepaidTopupActivity prepaidTopupActivity = PrepaidTopupActivity.this;
                Editable emailText = getEmailField(prepaidTopupActivity).getText();
                AppSession.checkExpressionValue(emailText, "etEmail.text");
                EditText etEmailField = getEmailField(PrepaidTopupActivity.this);
                AppSession.checkExpressionValue(etEmailField, "etEmail");
                // Marks an empty email field but does not stop the handler; the nested checks
                // below decide whether to go on.
                prepaidTopupActivity.requireNonEmpty(prepaidTopupActivity, emailText, etEmailField);

                prepaidTopupActivity = PrepaidTopupActivity.this;
                Editable nameText = getNameField(prepaidTopupActivity).getText();
                AppSession.checkExpressionValue(nameText, "etName.text");
                EditText etNameField = getNameField(PrepaidTopupActivity.this);
                AppSession.checkExpressionValue(etNameField, "etName");
                prepaidTopupActivity.requireNonEmpty(prepaidTopupActivity, nameText, etNameField);

                prepaidTopupActivity = PrepaidTopupActivity.this;
                Editable phoneText = getPhoneField(prepaidTopupActivity).getText();
                AppSession.checkExpressionValue(phoneText, "etPhoneNo.text");
                EditText etPhoneField = getPhoneField(PrepaidTopupActivity.this);
                AppSession.checkExpressionValue(etPhoneField, "etPhoneNo");
                prepaidTopupActivity.requireNonEmpty(prepaidTopupActivity, phoneText, etPhoneField);

                // isSelected ends true only when the email is non-empty and matches
                // Patterns.EMAIL_ADDRESS, and it gates the send path.
                boolean isSelected = false;

                String text = getEmailField(PrepaidTopupActivity.this).getText().toString();
                boolean state = false;
                if (text == null || text.length() == 0) {
                    state = true;
                }
                if (!state) {

                    text = getNameField(PrepaidTopupActivity.this).getText().toString();

                    state = false;
                    if (text == null || text.length() == 0) {
                        state = true;
                    }
                    if (!state) {
                        text = getPhoneField(PrepaidTopupActivity.this).getText().toString();
                        if (text == null || text.length() == 0) {
                            state = true;
                        } else {

                            state = false;
                        }

                        if (!state) {

                            // Counts every character, the "+60" prefix included: "+60123456789"
                            // has 12 and passes, "+6012345678" has 11 and gets the error without
                            // the email being checked.
                            if (getPhoneField(PrepaidTopupActivity.this).length() < 12) {
                                getPhoneField(PrepaidTopupActivity.this).setError("Invalid phone number.");
                            } else {
                                text = getEmailField(PrepaidTopupActivity.this).getText().toString();
                                if (text == null || text.length() == 0) {
                                    state = true;
                                }
                                // Runs only after the phone length passes, so a bad phone and a
                                // bad email show one error at a time.
                                if (!state && Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                                    isSelected = true;
                                }

                                prepaidTopupActivity = PrepaidTopupActivity.this;
                                if (isSelected) {
                                    // The amount is checked after all field checks, so this toast
                                    // appears only when the form itself is valid.
                                    if (prepaidTopupActivity.selectedAmount == -1) {
                                        Toast.makeText(prepaidTopupActivity, "Please select an amount to top up.", Toast.LENGTH_SHORT).show();
                                        return Unit.INSTANCE;
                                    }

                                    // The phone number is sent without its leading "+".
                                    long phoneNumber;
                                    // Removing every "+" turns "+60123456789" into 60123456789;
                                    // text with other non-digits, or a value above Long.MAX_VALUE,
                                    // throws NumberFormatException and is treated as an invalid
                                    // phone.
                                    try {
                                        phoneNumber = Long.parseLong(StringsKt.replace(((EditText) phoneField.getValue()).getText().toString(), "+", "", false));
                                    } catch (NumberFormatException e) {
                                        getPhoneField(PrepaidTopupActivity.this).setError("Invalid phone number.");
                                        return Unit.INSTANCE;
                                    }
                                    // Values in order: product id (0 without a product), the
                                    // chosen amount, the parsed number, name, email, and the phone
                                    // text with its "+" still in place.
                                    TelcoReloadRequest request = new TelcoReloadRequest(product != null ? product.getId() : 0, selectedAmount, phoneNumber, getNameField(PrepaidTopupActivity.this).getText().toString(), getEmailField(PrepaidTopupActivity.this).getText().toString(), getPhoneField(PrepaidTopupActivity.this).getText().toString());
                                    PrepaidTopupViewModel prepaidTopupViewModel = (PrepaidTopupViewModel) PrepaidTopupActivity.this.viewModel.getValue();
                                    // Throws NullPointerException if the Lazy yielded null, before
                                    // any request is sent.
                                    Objects.requireNonNull(prepaidTopupViewModel);
                                    // Its return value is not used here, and the handler returns
                                    // right after the call.
                                    PrepaidTopupRedirectCoroutineKt.getRedirectTelcoTopupUrl(prepaidTopupViewModel, request);
                                } else {
                                    // Reached when the email fails Patterns.EMAIL_ADDRESS, after
                                    // the phone length has passed.
                                    getEmailField(prepaidTopupActivity).setError("Invalid email address.");
                                }
                            }
                        }
                    }
                }

                // Every path ends with Unit, the value Function1 must return to its Kotlin caller.
                return Unit.INSTANCE;
            }

        }

        ClickBinder.bind(payView, new PayClickListener());

        // Keeps the "+60" prefix at the start of the phone number.
        ((EditText) phoneField.getValue()).addTextChangedListener(new TextWatcher() {

            // onTextChanged and beforeTextChanged only check their argument; the prefix logic is
            // all in afterTextChanged.
            @Override
            public final void onTextChanged(CharSequence s, int start, int i, int i1) {
                AppSession.checkParameter(s, "s");
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppSession.checkParameter(s, "s");
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                AppSession.checkParameter(editable, "s");
                // Example: deleting the "0" from "+60" leaves "+6", which is reset to "+60";
                // setText fires this watcher again, but "+60" passes the test, so the reset does
                // not loop.
                if (!StringsKt.startsWith(editable.toString(), "+60", false)) {
                    getPhoneField(PrepaidTopupActivity.this).setText("+60");
                    // Moves the cursor to the end so typing continues after the prefix instead of
                    // before it.
                    Selection.setSelection(getPhoneField(PrepaidTopupActivity.this).getText(), getPhoneField(PrepaidTopupActivity.this).getText().length());
                }
            }

        });
    }

    /**
     * Finds the loading overlay on the first call like the other views, so callers must run after
     * setContentView.
     */
    public final RelativeLayout getLoadingContainer() {
        return (RelativeLayout) this.loadingContainer.getValue();
    }

    /**
     * Marks editText only when editable is empty; it never clears an earlier error and never stops
     * the caller, and the activity argument is only checked for null.
     */
    public static final void requireNonEmpty(PrepaidTopupActivity prepaidTopupActivity, Editable editable, EditText editText) {
        Objects.requireNonNull(prepaidTopupActivity);
        if ((editable.length() == 0 ? 1 : 0) != 0) {
            editText.setError("This field cannot be empty");
        }
    }

    /**
     * Like the two accessors below, takes the activity as an argument and returns the EditText
     * cached in its Lazy, the same instance on every call.
     */
    public static final EditText getEmailField(PrepaidTopupActivity prepaidTopupActivity) {
        return (EditText) prepaidTopupActivity.emailField.getValue();
    }

    public static final EditText getNameField(PrepaidTopupActivity prepaidTopupActivity) {
        return (EditText) prepaidTopupActivity.nameField.getValue();
    }

    public static final EditText getPhoneField(PrepaidTopupActivity prepaidTopupActivity) {
        return (EditText) prepaidTopupActivity.phoneField.getValue();
    }
}
