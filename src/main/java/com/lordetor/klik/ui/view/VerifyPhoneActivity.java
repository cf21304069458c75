/*
 * Runs the screen where a user types a six-digit code sent to a phone number passed in the intent
 * extra "KEY_PHONE_NUMBER". onCreate inflates the layout, styles the title, starts a 60-second
 * resend countdown and chains the six PIN fields so typing moves forward and backspace moves back.
 * The confirm button calls submitOtp, which joins the six fields into one code and launches a
 * check request in the LoginVerificationViewModel scope. A global-layout listener infers keyboard
 * visibility from the gap between the root and content heights, then shifts the form and clears
 * field focus. View and dependency lookups are lazy, so none of them may be read before
 * setContentView.
 */
package com.lordetor.klik.ui.view;

import androidx.core.content.res.ResourcesCompat;
import app.plot.AppSession;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.CheckTACVerifyRequest;
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoRequest;

import app.handlers.ResultObserver;
import app.home.OtpBackspaceKeyListener;
import app.home.VerifyPhoneRetryAction;
import app.home.VerifyPhoneTextWatcher;
import app.io.util.IoUtils;
import app.viewmodel.CheckTacVerifyCoroutine;
import app.viewmodel.LoginVerificationViewModel;
import app.viewmodel.ProfileViewModel;

import injection.KoinResolver;

import base.BaseActivity;


import extensions.ClickBinder;


import kotlin.Lazy;
import com.lordetor.klik.DependencyLocator.LazyValue;
import kotlin.Unit;

import scheduling.jobs.ViewStateObserver;

import app.helper.MarketplaceRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;



import java.util.Objects;
import androidx.lifecycle.ViewModelKt;

/**
 * Each view field wraps a findViewById call that runs on first read, so every getter is only
 * usable after setContentView in onCreate. The view models and repository come from the Koin
 * container, also on first use.
 */
public final class VerifyPhoneActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public final LazyValue backButtonLazy;
    public final LazyValue confirmButtonLazy;
    public final LazyValue countdownTextLazy;
    public final LazyValue loginContainerLazy;
    public final Lazy otpViewModelLazy;
    public final LazyValue pin1Lazy;
    public final LazyValue pin2Lazy;
    public final LazyValue pin3Lazy;
    public final LazyValue pin4Lazy;
    public final LazyValue pin5Lazy;
    public final LazyValue pin6Lazy;
    public final LazyValue progressBarLazy;
    public final LazyValue resendTextLazy;
    public final Lazy analyticsLazy;
    /**
     * Elapsed-realtime millisecond stamp of the last accepted confirm tap; starts at 0, so the
     * first tap always passes the one-second gate.
     */
    public long lastClickTime;
    /**
     * Kept so onDestroy can cancel it; null before the countdown starts and after destroy.
     */
    private CountDownTimer resendTimer;
    public final Lazy tacViewModelLazy;
    public final LazyValue titleLazy;
    public final LazyValue toolbarLazy;
    public final LazyValue toolbarTitleLazy;
    public final LazyValue whatsappButtonLazy;


    public VerifyPhoneActivity() {
        final VerifyPhoneActivity verifyPhoneActivity = this;

        // Both view models are resolved through KoinResolver with this activity as owner and no
        // qualifier or parameters.
        final Lazy orFallback = DependencyLocator.lazy(() ->
                KoinResolver.resolve(verifyPhoneActivity, Reflection.getOrCreateKotlinClass(LoginVerificationViewModel.class), null, null));
        this.otpViewModelLazy = orFallback;

        final Lazy resolveViewModel = DependencyLocator.lazy(() ->
                KoinResolver.resolve(verifyPhoneActivity, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, null));
        this.tacViewModelLazy = resolveViewModel;

        // The repository is fetched straight from the Koin instance rather than through
        // KoinResolver.
        final Lazy resolve = DependencyLocator.lazy(() -> {
            return DependencyLocator.getKoin(verifyPhoneActivity).get(Reflection.getOrCreateKotlinClass(MarketplaceRepository.class), null, null);
        });
        this.analyticsLazy = resolve;

        this.toolbarLazy = new LazyValue<>(() -> (MaterialToolbar) verifyPhoneActivity.findViewById(R.id.toolbar));
        this.toolbarTitleLazy = new LazyValue<>(() -> (TextView) verifyPhoneActivity.findViewById(R.id.toolbarTitle));
        this.backButtonLazy = new LazyValue<>(() -> (ImageButton) verifyPhoneActivity.findViewById(R.id.icBack));
        this.pin1Lazy = new LazyValue<>(() -> (EditText) verifyPhoneActivity.findViewById(R.id.etPin1));
        this.pin2Lazy = new LazyValue<>(() -> (EditText) verifyPhoneActivity.findViewById(R.id.etPin2));
        this.pin3Lazy = new LazyValue<>(() -> (EditText) verifyPhoneActivity.findViewById(R.id.etPin3));
        this.pin4Lazy = new LazyValue<>(() -> (EditText) verifyPhoneActivity.findViewById(R.id.etPin4));
        this.pin5Lazy = new LazyValue<>(() -> (EditText) verifyPhoneActivity.findViewById(R.id.etPin5));
        this.pin6Lazy = new LazyValue<>(() -> (EditText) verifyPhoneActivity.findViewById(R.id.etPin6));
        this.titleLazy = new LazyValue<>(() -> (TextView) verifyPhoneActivity.findViewById(R.id.tvVerifyPhoneTitle));
        this.resendTextLazy = new LazyValue<>(() -> (TextView) verifyPhoneActivity.findViewById(R.id.tvResendCode));
        this.countdownTextLazy = new LazyValue<>(() -> (TextView) verifyPhoneActivity.findViewById(R.id.tvResendCodeCountdown));
        this.confirmButtonLazy = new LazyValue<>(() -> (Button) verifyPhoneActivity.findViewById(R.id.btnConfirm));
        this.progressBarLazy = new LazyValue<>(() -> (ProgressBar) verifyPhoneActivity.findViewById(R.id.pbLoading));
        this.loginContainerLazy = new LazyValue<>(() -> (ConstraintLayout) verifyPhoneActivity.findViewById(R.id.clLoginContainer));
        this.whatsappButtonLazy = new LazyValue<>(() -> (ImageButton) verifyPhoneActivity.findViewById(R.id.ibWhatsapp));
    }

    /**
     * Short-circuits through pins 1 to 6 and stops at the first empty one, so reading pin N only
     * happens when all earlier pins hold text; any gap means nothing is sent.
     */
    public static final void submitOtp(VerifyPhoneActivity activity) {
        CharSequence pin1Text = activity.getPin1().getText();
        AppSession.checkNotNullExpressionValue(pin1Text, "etPin1.text");
        boolean allFilled = false;
        if (pin1Text.length() > 0) {
            CharSequence pin2Text = activity.getPin2().getText();
            AppSession.checkNotNullExpressionValue(pin2Text, "etPin2.text");
            if (pin2Text.length() > 0) {
                CharSequence pin3Text = activity.getPin3().getText();
                AppSession.checkNotNullExpressionValue(pin3Text, "etPin3.text");
                if (pin3Text.length() > 0) {
                    CharSequence pin4Text = activity.getPin4().getText();
                    AppSession.checkNotNullExpressionValue(pin4Text, "etPin4.text");
                    if (pin4Text.length() > 0) {
                        CharSequence pin5Text = activity.getPin5().getText();
                        AppSession.checkNotNullExpressionValue(pin5Text, "etPin5.text");
                        if (pin5Text.length() > 0) {
                            CharSequence pin6Text = activity.getPin6().getText();
                            AppSession.checkNotNullExpressionValue(pin6Text, "etPin6.text");
                            if (pin6Text.length() > 0) {
                                allFilled = true;
                            }
                        }
                    }
                }
            }
        }
        if (allFilled) {
            // The intent extra is assumed present here, because onCreate only checks it for the
            // title and countdown.
            String phoneNumber = activity.getIntent().getStringExtra("KEY_PHONE_NUMBER");
            AppSession.checkNotNull(phoneNumber);
            // Concatenates the fields in order, so digits "1","2","3","4","5","6" give the code
            // "123456"; a field holding more than one character would lengthen it.
            CheckTACVerifyRequest request = new CheckTACVerifyRequest(new StringBuilder().append(activity.getPin1().getText()).append(activity.getPin2().getText()).append(activity.getPin3().getText()).append(activity.getPin4().getText()).append(activity.getPin5().getText()).append(activity.getPin6().getText()).toString(), phoneNumber, "GMS");
            LoginVerificationViewModel loginVerificationViewModel = activity.getOtpViewModel();
            CheckTacVerifyCoroutine checkTacVerifyCoroutine = new CheckTacVerifyCoroutine(loginVerificationViewModel, "https://api.example/mainapi-core/api/App/CheckTACVerify", request, null);
            // Running in viewModelScope ties the request to the view model's life rather than the
            // activity's, so a rotation does not cancel it.
            IoUtils.launch(ViewModelKt.getViewModelScope(loginVerificationViewModel), checkTacVerifyCoroutine);
            // The phone number is saved right after the request is launched, before its result is
            // known; mode 0 is a private file and apply writes it asynchronously.
            SharedPreferences.Editor sharedPrefs = activity.getSharedPreferences("KEY_KLIK_SHARED_PREF", 0).edit();
            sharedPrefs.putString("KEY_PHONE_NO_SHARED_PREF", phoneNumber);
            sharedPrefs.apply();
        }
    }

    /**
     * Swaps in the greyed drawable as well as disabling, since setEnabled alone leaves the
     * background unchanged.
     */
    public final void disableButton(Button button) {
        button.setEnabled(false);
        button.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_blue_disable_curve_full_15dp));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish callbacks from touching views of a
        // destroyed activity.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_verify_phone);

        Typeface typeface = ResourcesCompat.getFont(this, R.font.poppins);
        getToolbarTitle().setTypeface(typeface);

        getToolbarTitle().setText("Verify");
        TextView toolBarTitle = getToolbarTitle();
        toolBarTitle.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        MaterialToolbar toolbar = (MaterialToolbar) this.toolbarLazy.getValue();
        setToolbar(toolbar);
        Button confirmButton = getConfirmButton();
        AppSession.checkNotNullExpressionValue(confirmButton, "btnConfirm");
        // The confirm button starts disabled and greyed.
        disableButton(confirmButton);
        String phoneNumber = getIntent().getStringExtra("KEY_PHONE_NUMBER");
        // With no extra the title and countdown are skipped entirely; an empty string still clears
        // the resend label and sets the title but starts no countdown.
        if (phoneNumber != null) {
            getResendText().setText("");
            if (!AppSession.areEqual(phoneNumber, "")) {
                startResendCountdown();
            }
            String format = Intrinsics.stringPlus("Please enter the 6 digit code sent to ", phoneNumber);
            SpannableString spannableString = new SpannableString(format);
            // For a 12-character number the prompt is 50 characters and the span runs 38 to 50,
            // the number's exact range; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.default_purple));
            // Colours the phone number that follows the 38-character prompt.
            switch (phoneNumber.length()) {
                case 11:
                    spannableString.setSpan(foregroundColorSpan, 38, 49, 33);
                    break;
                case 12:
                    spannableString.setSpan(foregroundColorSpan, 38, 50, 33);
                    break;
                case 13:
                    spannableString.setSpan(foregroundColorSpan, 38, 51, 33);
                    break;
            }
            ((TextView) titleLazy.getValue()).setText(spannableString);
        }
        ((ProfileViewModel) tacViewModelLazy.getValue()).fetchCsPhoneNumber();
        ((ProfileViewModel) tacViewModelLazy.getValue()).state.observe(this, new ViewStateObserver(this, 9));
        getOtpViewModel().state.observe(this, new ResultObserver(this, 14));
        // Mask 4 drops the callback argument, so pins 1 to 5 only get a next field; pin 6 uses
        // mask 2, which drops the next field and keeps the VerifyPhoneRetryAction.
        linkPinFields(this, getPin1(), getPin2(), null, 4);
        linkPinFields(this, getPin2(), getPin3(), null, 4);
        linkPinFields(this, getPin3(), getPin4(), null, 4);
        linkPinFields(this, getPin4(), getPin5(), null, 4);
        linkPinFields(this, getPin5(), getPin6(), null, 4);
        linkPinFields(this, getPin6(), null, new VerifyPhoneRetryAction(this), 2);
        // Pin 1 gets no backspace binding because it has no previous field.
        bindBackspace(getPin2(), getPin1());
        bindBackspace(getPin3(), getPin2());
        bindBackspace(getPin4(), getPin3());
        bindBackspace(getPin5(), getPin4());
        bindBackspace(getPin6(), getPin5());
        ImageButton icBack = (ImageButton) backButtonLazy.getValue();
        AppSession.checkNotNullExpressionValue(icBack, "icBack");
        ClickBinder.bind(icBack, o -> {
            AppSession.checkNotNullParameter((View) o, "it");
            onBackPressed();
            return Unit.INSTANCE;
        });
        Button confirmClickTarget = getConfirmButton();
        AppSession.checkNotNullExpressionValue(confirmClickTarget, "btnConfirm");
        ClickBinder.bind(confirmClickTarget, o -> {
            AppSession.checkNotNullParameter((View) o, "it");
            // Debounces taps to one per second: a tap at 5000 ms after one accepted at 4500 ms
            // gives a difference of 500 and is ignored.
            if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
                lastClickTime = SystemClock.elapsedRealtime();
                VerifyPhoneActivity.submitOtp(this);
            }
            return Unit.INSTANCE;
        });
        VerifyPhoneActivity.KeyboardVisibilityListener listener =
                new KeyboardVisibilityListener(findViewById(android.R.id.content), isOpen -> {

            // Opening shifts the form up 140 pixels; closing moves it back and clears focus from
            // every pin so no field stays active with the keyboard hidden.
            if ((Boolean) isOpen) {
                ((ConstraintLayout) this.loginContainerLazy.getValue()).animate().translationY(-140.0f);
            } else {
                VerifyPhoneActivity activity = this;
                ((ConstraintLayout) activity.loginContainerLazy.getValue()).animate().translationY(0.0f);
                activity.getPin1().clearFocus();
                activity.getPin2().clearFocus();
                activity.getPin3().clearFocus();
                activity.getPin4().clearFocus();
                activity.getPin5().clearFocus();
                activity.getPin6().clearFocus();
            }
            return Unit.INSTANCE;
        });
        View contentView = this.findViewById(android.R.id.content);
        if (contentView != null) {
            ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // The listener runs on every layout pass of the content view and reports only
                // changes, through KeyboardVisibilityListener's stored state.
                viewTreeObserver.addOnGlobalLayoutListener(listener);
            }
        }
    }

    public static void linkPinFields(VerifyPhoneActivity activity, EditText editText, EditText next, Function0 onEmpty, int mask) {
        // Bit 2 of the mask forces next to null and bit 4 forces the callback to null, whatever
        // was passed in.
        if ((mask & 2) != 0) next = null;

        Function0 function0 = (mask & 4) != 0 ? null : onEmpty;
        // Fails with NullPointerException on a null activity before any watcher is attached.
        Objects.requireNonNull(activity);
        // Each call adds another watcher, so linking the same field twice gives it two.
        editText.addTextChangedListener(new VerifyPhoneTextWatcher(next, function0, editText, activity));
    }

    public final MarketplaceRepository getAnalytics() {
        return (MarketplaceRepository) analyticsLazy.getValue();
    }

    public final Button getConfirmButton() {
        return (Button) confirmButtonLazy.getValue();
    }

    public final EditText getPin1() {
        return (EditText) pin1Lazy.getValue();
    }

    public final EditText getPin2() {
        return (EditText) pin2Lazy.getValue();
    }

    public final EditText getPin3() {
        return (EditText) pin3Lazy.getValue();
    }

    public final EditText getPin4() {
        return (EditText) pin4Lazy.getValue();
    }

    public final EditText getPin5() {
        return (EditText) pin5Lazy.getValue();
    }

    public final EditText getPin6() {
        return (EditText) pin6Lazy.getValue();
    }

    public final ImageButton getWhatsappButton() {
        return (ImageButton) whatsappButtonLazy.getValue();
    }

    public final LoginVerificationViewModel getOtpViewModel() {
        return (LoginVerificationViewModel) otpViewModelLazy.getValue();
    }

    public final ProgressBar getProgressBar() {
        return (ProgressBar) progressBarLazy.getValue();
    }

    public final TextView getToolbarTitle() {
        return (TextView) toolbarTitleLazy.getValue();
    }

    public final TextView getResendText() {
        return (TextView) resendTextLazy.getValue();
    }

    // Handles backspace to move to the previous OTP field.
    public final void bindBackspace(EditText currentField, EditText previousField) {
        // setOnKeyListener keeps one listener per view, so binding the same field again replaces
        // the earlier listener.
        currentField.setOnKeyListener(new OtpBackspaceKeyListener(this, currentField, previousField));
    }

    public final void startResendCountdown() {
        // Removing the click listener keeps the resend label inert while the countdown runs;
        // onFinish binds it again.
        getResendText().setOnClickListener(null);
        Ref.IntRef seconds = new Ref.IntRef();
        // The seconds shown come from this counter, not from millisUntilFinished; each tick prints
        // it and then subtracts one.
        seconds.element = 60;
        resendTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public final void onFinish() {
                ((TextView) VerifyPhoneActivity.this.countdownTextLazy.getValue()).setText("Resend Code : 60sec");
                VerifyPhoneActivity.this.getResendText().setText("Resend Code");
                TextView view = VerifyPhoneActivity.this.getResendText();
                AppSession.checkNotNullExpressionValue(view, "tvResendCode");
                ClickBinder.bind(view, o -> {
                    AppSession.checkNotNullParameter((View) o, "it");
                    String stringExtra = VerifyPhoneActivity.this.getIntent().getStringExtra("KEY_PHONE_NUMBER");
                    AppSession.checkNotNull(stringExtra);
                    SendOTPVerifyPhoneNoRequest request = new SendOTPVerifyPhoneNoRequest(stringExtra);
                    // Each tap sends a fresh code request for the same number and logs a tracking
                    // event; the countdown is not started again here.
                    VerifyPhoneActivity.this.getOtpViewModel().sendOtpVerifyPhoneNo(request);
                    VerifyPhoneActivity.this.getAnalytics().trackEvent("Resend", "Tap", "Resend", "OTP");
                    return Unit.INSTANCE;
                });
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                TextView countdownText = (TextView) VerifyPhoneActivity.this.countdownTextLazy.getValue();
                StringBuilder builder = new StringBuilder("Resend Code : ");
                VerifyPhoneActivity activity = VerifyPhoneActivity.this;
                int remaining = seconds.element;
                Objects.requireNonNull(activity);
                // Values up to 9 get a leading zero, so 9 prints as "Resend Code : 09sec" and 45
                // as "Resend Code : 45sec".
                countdownText.setText(builder.append(remaining <= 9 ? "0" + remaining : String.valueOf(remaining)).append("sec").toString());
                seconds.element--;
            }
        }.start();
    }

    /**
     * Detects the soft keyboard from layout size, with no input-method callbacks, and calls back
     * only when the open or closed state changes.
     */
    public static final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final View contentView;
        /**
         * Starts false, so a first layout with the keyboard closed produces no callback.
         */
        public boolean wasKeyboardOpen;
        public final Function1<Boolean, Unit> onVisibilityChanged;

        @Override
        public final void onGlobalLayout() {
            View view = this.contentView;
            if (view != null) {
                // The height the content view lost against the root view, which grows when the
                // keyboard takes screen space.
                int heightDiff = view.getRootView().getHeight() - view.getHeight();
                DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
                // Unit 1 is dip, so the 200 dp threshold becomes device pixels; at density 2.75
                // that is 550 px, and a 600 px gap counts as open.
                float applyDimension = TypedValue.applyDimension(1, 200.0f, displayMetrics);
                // Math.round needs a real number, so a NaN conversion is rejected before rounding.
                if (Float.isNaN(applyDimension)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }

                boolean isOpen = true;
                // A gap exactly equal to the rounded threshold still counts as closed.
                if (heightDiff <= Math.round(applyDimension)) isOpen = false;

                // The callback runs before the stored state updates, so the callback sees the
                // change but wasKeyboardOpen still holds the old value.
                if (wasKeyboardOpen != isOpen) {
                    this.onVisibilityChanged.invoke(isOpen);
                    wasKeyboardOpen = isOpen;
                }
            }
        }

        public KeyboardVisibilityListener(View contentView, Function1<? super Boolean, Unit> onVisibilityChanged) {
            this.contentView = contentView;
            // The unchecked cast narrows the wildcard type so the field can be invoked with a
            // Boolean.
            this.onVisibilityChanged = (Function1<Boolean, Unit>) onVisibilityChanged;
        }
    }
}
