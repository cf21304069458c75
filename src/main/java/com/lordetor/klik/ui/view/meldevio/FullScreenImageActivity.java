/*
 * Shows one image full screen in a zoomable view, taking its address from the static
 * AppSession.fullScreenImageUrl rather than from the intent; both the back button and system back
 * close the activity.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordetor.klik.android.R;
import com.zolad.zoominimageview.ZoomInImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.plot.AppSession;

public class FullScreenImageActivity extends AppCompatActivity {

    public ImageView ivBack;
    public ZoomInImageView ivFullScreen;
    public String imgurl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        ivBack = findViewById(R.id.btnBack);
        ivFullScreen = findViewById(R.id.ivFullScreen);
        imgurl = AppSession.fullScreenImageUrl;

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A null or empty address hides the view instead of passing it to Glide.
        if (imgurl == null || imgurl.isEmpty() || imgurl.equals("")) {
            ivFullScreen.setVisibility(View.GONE);
        } else {
            ivFullScreen.setVisibility(View.VISIBLE);
            // Glide gets the application context, so the load is tied to the application's
            // lifetime rather than this activity's.
            Glide.with(getApplicationContext()).load(imgurl).into(ivFullScreen);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
