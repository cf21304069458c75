/*
 * Forwards an incoming launch to StatementPaymentResponseActivity, keeping the intent's data and
 * extras but adding flags. The forward happens only when this activity is the task root, and the
 * activity closes itself either way.
 */
package com.lordetor.klik.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lordetor.klik.ui.view.meldeVioKotlin.StatementPaymentResponseActivity;

import java.util.LinkedHashMap;

public final class DeepLinkActivity extends Activity {
    public DeepLinkActivity() {
        super();
        new LinkedHashMap();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When another activity sits below in the task, nothing is started and this screen only
        // closes.
        if(this.isTaskRoot()) {
            Intent intent = this.getIntent();
            intent.addFlags(268599296);
            intent.setClass(this, StatementPaymentResponseActivity.class);
            this.startActivity(intent);
        }

        // Runs in both branches, so this activity never stays on screen.
        this.finish();
    }
}
