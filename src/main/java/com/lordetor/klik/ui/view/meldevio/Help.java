/*
 * A static help screen built from activity_help, whose back image closes it through the same path
 * as the system back key.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lordetor.klik.android.R;

import base.BaseActivity;

public class Help extends BaseActivity {
    @Override
    public final void onBackPressed() {
        System.gc();
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Help.this.onBackPressed();
            }
        });
    }
}
