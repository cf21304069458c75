/*
 * Shows one visit-history entry: the visitor number and vehicle number passed in the launching
 * intent's extras, each behind a fixed label, under a fixed title, with a back button that acts as
 * the system back key.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordetor.klik.android.R;

import base.BaseActivity;

/**
 * One row of the visit history: the visitor's item id and vehicle number that the history row hands over.
 */
public class VisitorHistoryInfo extends BaseActivity {
    public ImageView backButton;
    public TextView titleText, itemIdText, vehicleNoText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_history_info);
        backButton = findViewById(R.id.btnBack);
        titleText = findViewById(R.id.tvTitle);
        itemIdText = findViewById(R.id.tvVisitorItemId);
        vehicleNoText = findViewById(R.id.tvVehicleNo);
        titleText.setText("Visitor History");

        // The launching intent must carry extras. A missing key makes getString return null, which
        // string concatenation prints as the word "null".
        Bundle extras = getIntent().getExtras();
        itemIdText.setText("Visitor No : " + extras.getString("VisitorItemID"));
        vehicleNoText.setText("Vehicle No : " + extras.getString("VehicleNo"));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
