/*
 * Shows a helpdesk form where the user picks an issue category, types feedback and an email, and
 * submits them. onCreate inflates the layout, styles the toolbar and reads the stored phone number
 * from shared preferences. It then wires the back, category and submit clicks, and observes both
 * view models for results. Submit builds a FeedbackRequest from the three fields, the phone number
 * and device details, and launches SubmitFeedbackJob in the FeedbackViewModel's scope. The lazy
 * view getters are only read after setContentView has run.
 */
package com.lordetor.klik.ui.view;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.FeedbackRequest;


import base.BaseActivity;

import extensions.ClickBinder;

import app.home.IssueCategoryClickListener;
import app.klik.callbacks.DispatchCallback;
import app.handlers.ResultObserver;
import app.viewmodel.FeedbackViewModel;
import app.viewmodel.ProfileViewModel;
import app.viewmodel.SubmitFeedbackJob;


import kotlin.Lazy;
import com.lordetor.klik.DependencyLocator.LazyValue;
import kotlin.Unit;

import app.helper.MarketplaceRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;



import java.util.Locale;
import app.io.util.IoUtils;

public final class FeedbackActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Each view model and the analytics repository is resolved on first getValue() through its
     * matching Lazy helper, which holds this activity as owner or callbacks.
     */
    public final Lazy feedbackViewModel = DependencyLocator.lazy(new FeedbackViewModelLazy(this));
    public final Lazy helpdeskViewModel = DependencyLocator.lazy(new HelpdeskViewModelLazy(this));
    public final Lazy analytics = DependencyLocator.lazy(new FeedbackAnalyticsLazy(this));

    /**
     * Set in onCreate and appended in parentheses to every submitted feedback message.
     */
    public String phoneNumber;

    /**
     * Each LazyValue wraps a findViewById lookup that runs when the value is first requested, so
     * none may be read before setContentView in onCreate has inflated the layout.
     */
    public final LazyValue toolbar = new LazyValue(new Function0() {
        @Override
        public MaterialToolbar invoke() {
            return findViewById(R.id.toolbar);
        }
    });

    public final LazyValue toolbarTitle = new LazyValue(new Function0() {
        @Override
        public TextView invoke() {
            return findViewById(R.id.toolbarTitle);
        }
    });

    public final LazyValue backButton = new LazyValue(new Function0() {
        @Override
        public ImageButton invoke() {
            return findViewById(R.id.icBack);
        }
    });

    public final LazyValue issueCategoryView = new LazyValue(new Function0() {
        @Override
        public TextView invoke() {
            return findViewById(R.id.tvIssueCategory);
        }
    });

    public final LazyValue submitButton = new LazyValue(new Function0() {
        @Override
        public Button invoke() {
            return findViewById(R.id.btnSubmit);
        }
    });

    public final LazyValue feedbackInput = new LazyValue(new Function0() {
        @Override
        public EditText invoke() {
            return findViewById(R.id.etFeedback);
        }
    });

    public final LazyValue emailInput = new LazyValue(new Function0() {
        @Override
        public EditText invoke() {
            return findViewById(R.id.etEmail);
        }
    });

    public final LazyValue whatsappButton = new LazyValue(new Function0() {
        @Override
        public ImageButton invoke() {
            return findViewById(R.id.ibWhatsapp);
        }
    });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any view getter below, because their ids are looked up in this layout.
        setContentView(R.layout.activity_feedback);

        Typeface mTypeface = ResourcesCompat.getFont(this, R.font.poppins);

        getToolbarTitle().setTypeface(mTypeface);
        getToolbarTitle().setText("App Helpdesk");
        getToolbarTitle().setTextColor(ContextCompat.getColor(this, R.color.default_text_color));

        setSupportActionBar((MaterialToolbar) toolbar.getValue());

        // Defaults to the empty string when nothing is stored, and it is still embedded: feedback
        // 'Crash' then becomes 'Crash () | ...' in the message.
        phoneNumber = getSharedPreferences("KEY_KLIK_SHARED_PREF", MODE_PRIVATE).getString("KEY_PHONE_NO_SHARED_PREF", "");

        String userEmail = getSharedPreferences("KEY_KLIK_SHARED_PREF", MODE_PRIVATE).getString("KEY_EMAIL_SHARED_PREF", "");


        ClickBinder.bind((ImageButton) backButton.getValue(), new Function1() {
            @Override
            public Object invoke(Object p1) {
                return invoke((View)p1);
            }

            public final Unit invoke(View it) {
                onBackPressed();
                return Unit.INSTANCE;
            }
        });

        // Opens a three-item list dialog, and IssueCategoryClickListener is given the same items
        // array that the dialog displays.
        ClickBinder.bind(getIssueCategoryView(), new Function1() {
            @Override
            public Object invoke(Object p1) {
                return invoke((View)p1);
            }

            public final Unit invoke(View it) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
                builder.setTitle("Issues");
                String[] items = new String[]{"Technical issue", "Service issue", "General issue"};
                builder.setItems(items, new IssueCategoryClickListener(FeedbackActivity.this, items));
                builder.create().show();
                return Unit.INSTANCE;
            }
        });

        ClickBinder.bind(((Button) submitButton.getValue()), new Function1() {
            @Override
            public Object invoke(Object p1) {
                return invoke((View)p1);
            }

            public final Unit invoke(View it) {
                CharSequence feedbackText = getFeedbackInput().getText();
                // The feedback check and the email check run independently and neither returns
                // early, so two empty fields each show their own error at once.
                if (feedbackText == null || feedbackText.length() == 0) {
                    getFeedbackInput().setError("This field cannot be empty");
                }

                CharSequence emailText = getEmailInput(FeedbackActivity.this).getText();
                if (emailText == null || emailText.length() == 0) {
                    getEmailInput(FeedbackActivity.this).setError("This field cannot be empty");
                }

                CharSequence enteredEmail = getEmailInput(FeedbackActivity.this).getText();
                // The text is read again here, and submission happens only when both email and
                // feedback are non-empty.
                if (!(enteredEmail == null || enteredEmail.length() == 0)) {
                    CharSequence enteredFeedback = getFeedbackInput().getText();
                    if (!(enteredFeedback == null || enteredFeedback.length() == 0)) {
                        // Locale.ROOT keeps the upper-casing independent of the device language,
                        // for example of Turkish dotted and dotless i rules.
                        Locale locale = Locale.ROOT;
                        // The message is the feedback text, the phone number in parentheses, ' |
                        // ', a fixed app label, brand and model, then 'Android ' and the release.
                        // For example, text 'Crash', phone '0812', brand 'acme', model 'x1' and
                        // release '13' give 'Crash (0812) | CSS Home Version 1.4.2, ACME X1,
                        // Android 13'.
                        String androidOSVersion = Build.VERSION.RELEASE;
                        String mobileModel = Build.MODEL;
                        mobileModel = mobileModel.toUpperCase(locale);
                        String mobileBrand = Build.MANUFACTURER;
                        mobileBrand = mobileBrand.toUpperCase(locale);

                        // The message carries the user's phone number and device details
                        FeedbackRequest request = new FeedbackRequest(getIssueCategoryView().getText().toString(),
                                getFeedbackInput().getText() + " (" + phoneNumber
                                + ") | CSS Home Version 1.4.2, " + mobileBrand + " " + mobileModel + ", Android " + androidOSVersion,
                                getEmailInput(FeedbackActivity.this).getText().toString());
                        FeedbackViewModel viewModel = (FeedbackViewModel) feedbackViewModel.getValue();
                        // The job runs in the view model's own coroutine scope, so it is tied to
                        // the view model's lifetime rather than to this click. Its outcome reaches
                        // the UI through the FeedbackViewModel state observed at the end of
                        // onCreate.
                        IoUtils.launch(ViewModelKt.getViewModelScope(viewModel), new SubmitFeedbackJob(viewModel, request, null));
                        ((MarketplaceRepository) analytics.getValue()).trackEvent("FeedbackIssue", "Tap", "FeedBackSubmitted", "FeedBack");
                    }
                }
                return Unit.INSTANCE;
            }
        });

        // Makes the keyboard show a Done action key. setRawInputType changes only the keyboard
        // type and leaves the field's own text handling as the layout sets it.
        getFeedbackInput().setImeOptions(EditorInfo.IME_ACTION_DONE);
        getFeedbackInput().setRawInputType(InputType.TYPE_CLASS_TEXT);

        ((ProfileViewModel) helpdeskViewModel.getValue()).fetchCsPhoneNumber();

        ((ProfileViewModel) helpdeskViewModel.getValue()).state.observe(this, new DispatchCallback(this, 8));

        ((FeedbackViewModel) feedbackViewModel.getValue()).state.observe(this, new ResultObserver(this, 9));
    }

    public final EditText getFeedbackInput() {
        return (EditText) feedbackInput.getValue();
    }

    /**
     * Static and takes the activity as an argument, unlike the other getters, so the click handler
     * passes FeedbackActivity.this.
     */
    public static final EditText getEmailInput(FeedbackActivity activity) {
        return (EditText) activity.emailInput.getValue();
    }

    public final ImageButton getWhatsappButton() {
        return (ImageButton) whatsappButton.getValue();
    }

    public final TextView getToolbarTitle() {
        return (TextView) toolbarTitle.getValue();
    }

    public final TextView getIssueCategoryView() {
        return (TextView) issueCategoryView.getValue();
    }
}
