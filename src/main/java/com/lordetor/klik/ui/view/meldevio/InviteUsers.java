/*
 * Shows a fixed download link and lets the user share it. The share button builds a plain-text
 * SEND intent and wraps it in a system chooser, so the user picks the receiving app. The back
 * image reuses onBackPressed, which closes the screen the same way Help does.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordetor.klik.android.R;

import base.BaseActivity;

public class InviteUsers extends BaseActivity {

    public ImageView backButton;

    public Button shareButton;

    public EditText shareLinkText;

    public final void onBackPressed() {
        System.gc();
        finish();
        super.onBackPressed();
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_users);
        // The views are kept in public fields so the listeners below can reach them after onCreate
        // returns.
        this.shareLinkText = (EditText) findViewById(R.id.tvSharelink);
        this.shareButton = (Button) findViewById(R.id.btnShare);
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        ((TextView) findViewById(R.id.tvTitle)).setText("Invite Users");
        this.shareButton.setText("Share");
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Subject and text go into the standard SEND extras. The text is a fixed string,
                // and the field's current content is not read, so any edit the user makes in the
                // field is not what gets shared.
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.SUBJECT", "Sharing URL");
                sendIntent.putExtra("android.intent.extra.TEXT", "This link to download is https://www.app-portal.example/download");
                InviteUsers.this.startActivity(Intent.createChooser(sendIntent, "Share URL"));
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InviteUsers.this.onBackPressed();
            }
        });
        // The field is filled last, after both listeners are attached. It only displays the same
        // link that the share text carries.
        this.shareLinkText.setText("https://www.app-portal.example/download");
    }
}
