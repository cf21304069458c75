/*
 * Activity that reads a PaymentExtra from the "rrr" extra of its starting intent; when one is
 * present, the throw null statement raises a NullPointerException out of onCreate.
 */
package com.dorbetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import payment.PaymentExtra;

public class IPayIHAcitivityR extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        PaymentExtra extra = (PaymentExtra) i.getSerializableExtra("rrr");
        if (extra != null) {
            throw null;
        }
    }

}
