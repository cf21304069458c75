/*
 * Shows one visitor pass built entirely from the launching intent's extras: labelled texts for
 * vehicle, phone, purpose and dates, the name and status as given, and a QR image that qrCode
 * renders from the "codeno" extra. The back button and the system back key both run onBackPressed,
 * which reopens Visitors instead of popping back.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lordetor.klik.android.R;

import base.BaseActivity;

/**
 * One visitor pass: the fields Visitors' rows and VisitorNew hand over as extras, and the pass's QR code
 * made from the "codeno" extra. Back returns to Visitors.
 */
public class VisitorInfo extends BaseActivity {
    public ImageView backButton, qrCodeImage;
    public TextView titleText, visitorNameText, vehicleNoText, phoneNoText, purposeText, statusText, startDateText, endDateText;
    public String visitorItemId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_info);
        backButton = findViewById(R.id.btnBack);
        titleText = findViewById(R.id.tvTitle);
        qrCodeImage = findViewById(R.id.imgQRCode);
        visitorNameText = findViewById(R.id.tvVisitorName);
        vehicleNoText = findViewById(R.id.tvVehicleNo);
        phoneNoText = findViewById(R.id.tvPhoneNumber);
        purposeText = findViewById(R.id.tvPurpose);
        statusText = findViewById(R.id.tvStatus);
        startDateText = findViewById(R.id.tvStartDate);
        endDateText = findViewById(R.id.tvEndDate);
        titleText.setText("Visitor Info");

        Bundle extras = getIntent().getExtras();
        // Kept on the instance; onCreate only stores it and does not display it.
        visitorItemId = extras.getString("VisitorItemID");
        visitorNameText.setText(extras.getString("VisitorName"));
        vehicleNoText.setText("Vehicle No : " + extras.getString("VehicleNo"));
        phoneNoText.setText("Phone Number : " + extras.getString("PhoneNo"));
        purposeText.setText("Purpose : " + extras.getString("Purpose"));
        statusText.setText(extras.getString("Status"));
        startDateText.setText("Start Date Time : " + extras.getString("StartDate"));
        endDateText.setText("End Date Time : " + extras.getString("EndDate"));
        // When qrCode returns null, setImageBitmap(null) leaves the image view empty rather than
        // failing.
        qrCodeImage.setImageBitmap(qrCode(extras.getString("codeno")));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs the overridden onBackPressed below, so the button also returns to
                // Visitors.
                onBackPressed();
            }
        });
    }

    /** The pass code as a QR code image, or null when zxing cannot encode it (an empty code included). */
    public static Bitmap qrCode(String code) {
        try {
            // zxing returns a matrix of at least the requested 400 by 400, larger only when the
            // code needs more modules plus its quiet zone, so the bitmap takes the matrix's own
            // size.
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400);
            // RGB_565 has no alpha channel, which is enough because every pixel is set to opaque
            // black or white.
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            // One setPixel call per module cell, so a 400 by 400 matrix makes 160,000 calls on the
            // calling thread.
            for (int x = 0; x < matrix.getWidth(); x++)
                for (int y = 0; y < matrix.getHeight(); y++)
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public final void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings back a Visitors instance already in the task and closes
        // the activities above it, instead of stacking a second list screen.
        Intent intent = new Intent(getApplicationContext(), Visitors.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing here keeps this pass screen out of the back stack once the list is shown.
        finish();
    }
}
