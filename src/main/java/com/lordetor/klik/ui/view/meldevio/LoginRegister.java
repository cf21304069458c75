/*
 * An entry screen with two buttons. Login opens the Login activity, and register starts another
 * instance of this same screen on top of the current one.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lordetor.klik.android.R;

import base.BaseActivity;

public class LoginRegister extends BaseActivity {
    public Button loginButton;
    public Button registerButton;

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        this.loginButton = (Button) findViewById(R.id.btnLogin);
        this.registerButton = (Button) findViewById(R.id.btnRegister);
        // Each intent names its target class directly and sets no flags, and the start is issued
        // from this activity, so every new screen is pushed onto the current back stack.
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoginRegister.this.startActivity(new Intent(LoginRegister.this.getApplicationContext(), Login.class));
            }
        });
        this.registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoginRegister.this.startActivity(new Intent(LoginRegister.this.getApplicationContext(), LoginRegister.class));
            }
        });
    }
}
