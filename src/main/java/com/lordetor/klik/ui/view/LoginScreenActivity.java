/*
 * Shows the phone-number entry screen with a country code picker. The next button records an
 * analytics event and starts VerifyPhoneActivity with the combined number and the bare country
 * code. Tapping the phone field, which has its soft keyboard suppressed, starts LoginActivity
 * instead and passes the picker's country name code. View lookups are lazy and depend on
 * setContentView running first in onCreate.
 */
package com.lordetor.klik.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.hbb20.CountryCodePicker;
import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;

import base.BaseActivity;

import extensions.ClickBinder;

import app.home.LoginScreenEditorActionListener;

import app.helper.MarketplaceRepository;

import kotlin.Lazy;
import com.lordetor.klik.DependencyLocator.LazyValue;
import kotlin.Unit;

import listeners.FocusListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoginScreenActivity extends BaseActivity {
    public final Lazy analytics = DependencyLocator.lazy(new LoginAnalyticsLazy(this));

    /**
     * Each LazyValue runs its findViewById lookup when first requested, so it is read only after
     * setContentView.
     */
    public final LazyValue countryPicker = new LazyValue(new Function0() {
        @Override
        public CountryCodePicker invoke() {
            return findViewById(R.id.ccpCountryPicker);
        }
    });

    public final LazyValue phoneNoInput = new LazyValue(new Function0() {
        @Override
        public EditText invoke() {
            return findViewById(R.id.etPhoneNo);
        }
    });

    public final LazyValue nextButton = new LazyValue(new Function0() {
        @Override
        public ImageButton invoke() {
            return findViewById(R.id.ibLoginNext);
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

        setContentView(R.layout.activity_login_screen);

        // The phone field opens the login screen on tap instead of the keyboard
        getPhoneNoInput().setShowSoftInputOnFocus(false);

        ClickBinder.bind((ImageButton) nextButton.getValue(), new Function1() {
            @Override
            public Object invoke(Object p1) {
                return invoke((View)p1);
            }

            public final Unit invoke(View it) {
                ((MarketplaceRepository) analytics.getValue()).trackEvent("LoginMethod", "Tap", "PhoneNumber", "OnBoarding");
                // Plain concatenation: picker '+62' and typed '8123' give '+628123', and an empty
                // field yields '+62' alone.
                String loginPhoneNo = getCountryPicker().getSelectedCountryCodeWithPlus() + getPhoneNoInput().getText();
                Intent intent = new Intent(LoginScreenActivity.this, VerifyPhoneActivity.class);
                intent.putExtra("KEY_PHONE_NUMBER", loginPhoneNo);
                // The code without the plus sign, for example '62', is sent separately from the
                // combined number.
                intent.putExtra("KEY_COUNTRY_CODE", getCountryPicker().getSelectedCountryCode());
                startActivity(intent);

                return Unit.INSTANCE;
            }
        });

        // Bound to a click action that does nothing, so taps on this button have no effect.
        ClickBinder.bind((ImageButton) whatsappButton.getValue(), NoOpClickAction.INSTANCE);

        getPhoneNoInput().setOnFocusChangeListener(new FocusListener(this, 1));

        // The keyboard is suppressed for this field, so a tap here leads to LoginActivity.
        ClickBinder.bind(getPhoneNoInput(), new Function1() {
            @Override
            public Object invoke(Object p1) {
                return invoke((View)p1);
            }

            public final Unit invoke(View it) {
                navigateToLogin();
                return Unit.INSTANCE;
            }
        });

        getPhoneNoInput().setOnEditorActionListener(LoginScreenEditorActionListener.INSTANCE);
    }

    /**
     * Passes the picker's country name code rather than its dialling code.
     */
    public final void navigateToLogin() {
        String countryLoginCode = getCountryPicker().getSelectedCountryNameCode();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("KEY_COUNTRY_CODE_NAME", countryLoginCode);
        startActivity(intent);
    }

    public final CountryCodePicker getCountryPicker() {
        return (CountryCodePicker) countryPicker.getValue();
    }

    public final EditText getPhoneNoInput() {
        return (EditText) phoneNoInput.getValue();
    }

}
