/*
 * Full-screen, zoomable view of the image URL that MessageDetails stored in AppSession.imageFile.
 * If that value is null or empty, the image view is hidden and only the back button remains
 * usable.
 */
package com.lordetor.klik.ui.view.meldevio.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordetor.klik.android.R;
import com.zolad.zoominimageview.ZoomInImageView;

import base.BaseActivity;

import app.plot.AppSession;

public class MessageFullScreenImageActivity extends BaseActivity {

    public String imageUrl;
    public ImageView backButton;
    public ZoomInImageView fullScreenImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_full_screen_image);

        backButton = (ImageView) findViewById(R.id.btnBack);
        fullScreenImage = (ZoomInImageView) findViewById(R.id.ivFullScreen);

        // Reads the shared static, not an intent extra, so it shows whatever image MessageDetails
        // stored most recently.
        imageUrl = AppSession.imageFile;

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The null check comes first so that isEmpty is never called on null.
        if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("")) {
            fullScreenImage.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(imageUrl).into(fullScreenImage);
        } else {
            fullScreenImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {

        // finish is called before the default back handling, so this activity is closed either
        // way.
        finish();
        super.onBackPressed();
    }
}
