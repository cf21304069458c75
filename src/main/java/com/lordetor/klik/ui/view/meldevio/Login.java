/*
 * Collects an email and a password. When both are non-empty, it saves the email under
 * "MarketPlaceEmail" in spUserSettings and opens MainActivity. Clicking login with either field
 * empty does nothing and shows no message.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.MainActivity;

import base.BaseActivity;

import util.DateParser;

public class Login extends BaseActivity {
    public ImageView backButton;

    public String email;

    public EditText emailField;

    public Button loginButton;

    public String password;

    public EditText passwordField;

    public SharedPreferences prefs;

    /**
     * This only defers to the base class; unlike Help and InviteUsers, it does not call finish or
     * request a collection first.
     */
    public final void onBackPressed() {
        super.onBackPressed();
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.loginButton = (Button) findViewById(R.id.btnLogin);
        this.emailField = (EditText) findViewById(R.id.txtEmail);
        this.passwordField = (EditText) findViewById(R.id.txtPassword);
        // This is the same preferences file the Language screen writes its choice to, opened in
        // mode 0.
        this.prefs = getSharedPreferences("spUserSettings", 0);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Login.this.onBackPressed();
            }
        });
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both values are read on each click through DateParser.textOf, so the latest
                // field contents are used.
                Login.this.email = DateParser.textOf(Login.this.emailField);
                Login.this.password = DateParser.textOf(Login.this.passwordField);
                // Each result must differ from the empty string, otherwise the click has no
                // effect.
                if (!Login.this.email.equals("") && !Login.this.password.equals("")) {
                    // apply queues the write without blocking, so MainActivity starts without
                    // waiting for it to reach storage.
                    Login.this.prefs.edit().putString("MarketPlaceEmail", Login.this.email).apply();
                    Intent nextPage = new Intent(Login.this.getApplicationContext(), MainActivity.class);
                    // New task that clears the existing back stack
                    nextPage.addFlags(335577088);
                    Login.this.startActivity(nextPage);
                }
            }
        });
    }
}
