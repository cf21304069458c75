/*
 * Shows a feedback form with email, phone and issue fields whose labels are set in code; both the
 * back arrow and the system back key leave through onBackPressed.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lordetor.klik.android.R;

public class CSSFeedback extends AppCompatActivity {

    public TextView tvTitle, tvEmail, tvPhoneNumber, tvIssue;
    public Button btnSubmit;
    public ImageView btnBack;

    @Override
    public final void onBackPressed() {
        System.gc();

        finish();

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_s_s_feedback);

        tvTitle = findViewById(R.id.tvTitle);
        tvEmail = findViewById(R.id.tvEmail);
        tvPhoneNumber = findViewById(R.id.tvPhoneNumber);
        tvIssue = findViewById(R.id.tvIssue);

        btnBack = findViewById(R.id.btnBack);
        EditText txtEmail = findViewById(R.id.txtEmail);
        EditText txtPhoneNumber = findViewById(R.id.txtPhoneNumber);
        EditText txtFeedback = findViewById(R.id.txtFeedback);
        btnSubmit = findViewById(R.id.btnSubmit);

        tvTitle.setText("Feedback/Help");
        tvEmail.setText("Email");
        tvPhoneNumber.setText("Phone Number");
        tvIssue.setText("Issue");
        btnSubmit.setText("Submit");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
