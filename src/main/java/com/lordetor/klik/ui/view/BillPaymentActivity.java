/*
 * Shows a bill payment form for a product passed in the launch intent, and builds a
 * BillPaymentRequest for the view model when Pay Now is tapped. Views and the view model are lazy
 * and resolve on their first getValue, so onCreate reads them only after setContentView. onCreate
 * fills the header from the product, prefills the amount, observes the view model state and binds
 * the two tap handlers. PayNowClick reads the fields through the static accessors and runs every
 * check before it builds the request.
 */
package com.lordetor.klik.ui.view;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import app.klik.callbacks.DispatchCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.BillPaymentRequest;
import com.lordetor.klik.data.model.GetToopProductsResponse;



import java.math.BigDecimal;
import java.util.LinkedHashMap;

import extensions.ClickBinder;



import kotlin.text.StringsKt;

import app.viewmodel.BillPaymentViewModel;

import app.home.BillPaymentTextWatcher;


import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.viewmodel.BillPaymentRedirectCoroutineKt;

public final class BillPaymentActivity extends BaseActivity {
    public static final int STABLE = 0;
    /**
     * Resolved by BillPaymentViewModelProvider on first access; here that first access is the
     * observe call in onCreate.
     */
    public final Lazy viewModel = DependencyLocator.lazy(new BillPaymentViewModelProvider(this));
    /**
     * Each lookup below runs findViewById once and caches the result, so reading one before
     * setContentView would cache null.
     */
    public final Lazy backButton = LazyKt.lazy(new ViewLookup(this, R.id.icBack));
    public final Lazy telcoIcon = LazyKt.lazy(new ViewLookup(this, R.id.ivTelcoIc));
    public final Lazy telcoName = LazyKt.lazy(new ViewLookup(this, R.id.tvTelcoName));
    public final Lazy payNowButton = LazyKt.lazy(new ViewLookup(this, R.id.btnPayNow));
    public final Lazy nameField = LazyKt.lazy(new ViewLookup(this, R.id.etName));
    public final Lazy emailField = LazyKt.lazy(new ViewLookup(this, R.id.etEmail));
    public final Lazy accountNumberField = LazyKt.lazy(new ViewLookup(this, R.id.etAccNo));
    public final Lazy amountField = LazyKt.lazy(new ViewLookup(this, R.id.etAmount));

    public BillPaymentActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Sets the error on an empty field and clears it with null otherwise, so a corrected field
     * loses its old message on the next tap.
     */
    public static void validateNotEmpty(BillPaymentActivity activity, Editable text, EditText field) {
        boolean isEmpty = text.length() == 0 ? true : false;
        field.setError(isEmpty ? "This field cannot be empty" : null);
    }

    public static final EditText getAccountNumberField(BillPaymentActivity activity) {
        return (EditText) activity.accountNumberField.getValue();
    }

    public static final EditText getEmailField(BillPaymentActivity activity) {
        return (EditText) activity.emailField.getValue();
    }

    public static final EditText getNameField(BillPaymentActivity activity) {
        return (EditText) activity.nameField.getValue();
    }

    public final EditText getAmountField() {
        return (EditText) this.amountField.getValue();
    }

    @Override  // base.BaseActivity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_billpayment);
        // Null when the extra is missing; every use of product below checks for that.
        GetToopProductsResponse product = this.getIntent().getParcelableExtra("INTENT_TOOP_PROD_DETAILS");
        String imagePath = product != null ? product.getImagepath() : null;
        // The icon loads only for a non-empty path, and Glide keeps both the source and
        // transformed images in its disk cache.
        if (imagePath != null && imagePath.length() != 0) {
            ((RequestBuilder) Glide.with(this).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL)).into((ImageView) this.telcoIcon.getValue());
        }

        // A null or empty name leaves the title blank.
        String productName = product != null ? product.getName() : null;
        ((TextView) this.telcoName.getValue()).setText((productName == null || productName.length() == 0 ? true : false) ? "" : productName);
        // The field is prefilled with the "RM" prefix. The amount is later stripped of "RM"
        // and commas before parsing.
        this.getAmountField().setText("RM");
        // Puts the cursor after "RM" so typing continues after the prefix.
        Selection.setSelection(this.getAmountField().getText(), this.getAmountField().getText().length());
        this.getAmountField().addTextChangedListener(new BillPaymentTextWatcher(this));
        ((BillPaymentViewModel) this.viewModel.getValue()).state.observe(this, new DispatchCallback(this, 7));
        Object button = this.backButton.getValue();
        ClickBinder.bindClick((View) button, new BackClick());
        button = this.payNowButton.getValue();
        // The product captured here supplies the id sent in the request.
        ClickBinder.bindClick((View) button, new PayNowClick(product));
    }

    /** Leaves the screen when the back button is tapped. */
    private final class BackClick extends Lambda implements Function1 {
        BackClick() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            BillPaymentActivity.this.onBackPressed();
            return Unit.INSTANCE;
        }
    }

    /** Validates the form and submits the bill payment request. */
    private final class PayNowClick extends Lambda implements Function1 {
        /**
         * May be null, in which case the request carries product id 0.
         */
        private final GetToopProductsResponse product;

        PayNowClick(GetToopProductsResponse product) {
            super(1);
            this.product = product;
        }

        @Override
        public final Object invoke(Object view) {
            BillPaymentActivity activity = BillPaymentActivity.this;
            // All three checks run before the nested ifs so that every empty field shows its error
            // after a single tap.
            validateNotEmpty(activity, getEmailField(activity).getText(), getEmailField(activity));
            validateNotEmpty(activity, getNameField(activity).getText(), getNameField(activity));
            validateNotEmpty(activity, getAccountNumberField(activity).getText(), getAccountNumberField(activity));
            CharSequence email = getEmailField(activity).getText();
            // The nested checks stop at the first empty field and add no message, since the errors
            // set above already mark it.
            if (email != null && email.length() != 0) {
                CharSequence name = getNameField(activity).getText();
                if (name != null && name.length() != 0) {
                    CharSequence accountNumber = getAccountNumberField(activity).getText();
                    if (accountNumber != null && accountNumber.length() != 0) {
                        CharSequence amount = activity.getAmountField().getText();
                        // Only raw text is needed here; a field holding just "RM" passes this
                        // check and is caught after stripping below.
                        if (amount != null && amount.length() != 0) {
                            CharSequence emailText = getEmailField(activity).getText();
                            // The whole email must match Patterns.EMAIL_ADDRESS; on a mismatch
                            // only the email error is set and no request is built.
                            if (!(emailText != null && emailText.length() != 0
                                    && Patterns.EMAIL_ADDRESS.matcher(emailText).matches())) {
                                getEmailField(activity).setError("Invalid email address.");
                            } else {
                                String nameValue = getNameField(activity).getText().toString();
                                String emailValue = getEmailField(activity).getText().toString();
                                String accountNumberValue = getAccountNumberField(activity).getText().toString();
                                // Strip the currency prefix and thousands separators before parsing the amount.
                                String amountValue = StringsKt.replace(StringsKt.replace(
                                        activity.getAmountField().getText().toString(), "RM", "", false), ",", "", false);
                                if (amountValue.length() != 0) {
                                    // Amount in hundredths: "RM1,234.50" strips to "1234.50",
                                    // movePointRight(2) gives 123450, and intValue returns 123450;
                                    // "12" becomes 1200.
                                    int paymentAmount = new BigDecimal(amountValue).movePointRight(2).intValue();
                                    int productId = this.product != null ? this.product.getId() : 0;
                                    long accountNo = Long.parseLong(accountNumberValue);
                                    // Falls back to "" when the key is missing, and a stored null
                                    // is also turned into "" below.
                                    String storedPhone = activity.getSharedPreferences("KEY_KLIK_SHARED_PREF", 0)
                                            .getString("KEY_PHONE_NO_SHARED_PREF", "");
                                    String phoneNumber = storedPhone == null ? "" : storedPhone;
                                    BillPaymentRequest request = new BillPaymentRequest(productId, paymentAmount,
                                            accountNo, nameValue, emailValue, phoneNumber);
                                    BillPaymentViewModel model = (BillPaymentViewModel) activity.viewModel.getValue();
                                    // Reached only when all fields are filled, the email matches
                                    // and the stripped amount is not empty.
                                    BillPaymentRedirectCoroutineKt.getRedirectBillPaymentUrl(model, request);
                                } else {
                                    // Reached when the amount held only "RM" and commas, which
                                    // strip to an empty string.
                                    activity.getAmountField().setError("Please enter amount.");
                                }
                            }
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }
}
