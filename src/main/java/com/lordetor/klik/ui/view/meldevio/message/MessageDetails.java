/*
 * Shows one message that arrives through intent extras (heading, content, date, optional image and
 * PDF) and tells the server it has been read. onCreate binds the views, hides the image and PDF
 * controls when their URLs are empty, and starts UpdateNotificationTask. That task shows
 * loadingDialog on the UI thread, sends the read update from a pool thread through
 * updateNotification, and cancels the dialog when it finishes. The image URL is also stored in
 * AppSession.imageFile so that MessageFullScreenImageActivity can load the same picture when the
 * image is tapped.
 */
package com.lordetor.klik.ui.view.meldevio.message;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldevio.ViewPdf;

import base.BaseActivity;

import app.plot.AppSession;
import app.meldevio.ExceptionLogger;
import app.meldevio.LoadingDialog;


import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MessageDetails extends BaseActivity {

    public ImageView imageView;
    public TextView headingView,contentView, datePostView, titleView, showMoreView, showLessView;
    public Button pdfButton;
    public ImageView backButton;

    /**
     * Created in UpdateNotificationTask.onPreExecute and cancelled in its onPostExecute, so it is
     * only non-null once the task has started.
     */
    public LoadingDialog loadingDialog;

    /**
     * Filled from the intent extras in onCreate; notificationId is later read by
     * updateNotification to build the request.
     */
    public String notificationId, heading, content, imageFile, pdfUrl, datePost;

    public SharedPreferences preferences;

    public static final int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);

        imageView = (ImageView) findViewById(R.id.imgImage);
        headingView = (TextView) findViewById(R.id.tvHeading);
        contentView = (TextView) findViewById(R.id.tvContent);
        datePostView = (TextView) findViewById(R.id.tvDatepost);
        pdfButton = (Button) findViewById(R.id.btnPdf);
        backButton = (ImageView) findViewById(R.id.btnBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        showMoreView = (TextView) findViewById(R.id.tvShowMore);
        showLessView = (TextView) findViewById(R.id.tvShowLess);

        titleView.setText("Message");
        showMoreView.setText("Show More");
        showLessView.setText("Show Less");
        pdfButton.setText("View");

        preferences = getSharedPreferences("spUserSettings", MODE_PRIVATE);

        String DeptCode = preferences.getString("Deptcode", "");
        String warehouse = preferences.getString("ServerName", "");
        String databaseName = preferences.getString("Databasename", "");
        String serverUrl = preferences.getString("Serverurl", "");
        String lotno = preferences.getString("Lotno", "");
        String userlevel = preferences.getString("Userlevel", "");
        String loginuser = preferences.getString("LoginUserName", "");
        String cssuserid = preferences.getString("Cssuserid", "");
        String cssuniquekey = preferences.getString("CssUniquekey", "");
        String submembercontactid = preferences.getString("Submembercontactid", "");
        String partyid = preferences.getString("Partyid", "");
        String contactid = preferences.getString("Contactid", "");

        // The extras must be present and must carry non-null "pdfurl" and "imagefile" strings,
        // because the equals("") checks below call methods on them directly.
        Bundle bundle = getIntent().getExtras();
        notificationId = bundle.getString("notificationid");
        String deptcode = bundle.getString("deptcode");
        String deptdscp = bundle.getString("deptdscp");
        heading = bundle.getString("heading");
        content = bundle.getString("content");
        imageFile = bundle.getString("imagefile");
        pdfUrl = bundle.getString("pdfurl");
        datePost = bundle.getString("datepost");
        String userRead = bundle.getString("userread");

        // Must be written before the image can be tapped, because the full-screen activity reads
        // only this shared static and gets no extra of its own.
        AppSession.imageFile = imageFile;

        if(pdfUrl.equals("")) {
            pdfButton.setVisibility(View.GONE);
        }

        if(imageFile.equals("")) {
            imageView.setVisibility(View.GONE);
        } else {
            // Glide loads the image from the URL in the background and then sets it into
            // imageView.
            Glide.with(getApplicationContext()).load(imageFile).into(imageView);
        }

        headingView.setText(heading);
        contentView.setText(content);

        // Counts characters, not lines: content of 300 characters hides both toggles, while
        // content of 500 leaves them as the layout defines them.
        if(contentView.length() < 410)
        {
            showMoreView.setVisibility(View.GONE);
            showLessView.setVisibility(View.GONE);
        }
        datePostView.setText(datePost);

        // Runs on the thread pool instead of the default serial executor, so the update does not
        // wait behind other AsyncTasks.
        UpdateNotificationTask updatenotificationTask = new UpdateNotificationTask();
        updatenotificationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToScreen = new Intent(getApplicationContext(), MessageFullScreenImageActivity.class);
                goToScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToScreen);
            }
        });

        pdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The heading extra is sent as an explicit null, so ViewPdf gets only the PDF URL.
                Intent goToScreen = new Intent(MessageDetails.this, ViewPdf.class);
                goToScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                goToScreen.putExtra("pdfurl", pdfUrl);
                goToScreen.putExtra("heading", (String) null);
                startActivity(goToScreen);
            }
        });

        showMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreView.setVisibility(View.GONE);
                showLessView.setVisibility(View.VISIBLE);
                // Integer.MAX_VALUE removes the line limit so the whole content is shown.
                contentView.setMaxLines(Integer.MAX_VALUE);
            }
        });

        showLessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLessView.setVisibility(View.GONE);
                showMoreView.setVisibility(View.VISIBLE);
                // Collapses the text back to 10 lines and swaps which toggle is visible, matching
                // the show-more handler.
                contentView.setMaxLines(10);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Shows loadingDialog on the UI thread before the request, runs the request on a worker
     * thread, and cancels the dialog on the UI thread afterwards.
     */
    public final class UpdateNotificationTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {

            System.gc();
            loadingDialog = new LoadingDialog(MessageDetails.this);
            loadingDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Any exception that escapes updateNotification is swallowed here, so the task always
            // reaches onPostExecute and the dialog is closed.
            try
            {
                updateNotification(MessageDetails.this);
            }
            catch(Exception e)
            {
                // failures of the read-status update are ignored
            }

            return null;
        }

        @Override
        public void onPostExecute(final Void result)
        {
            // Runs even when the request failed, since doInBackground always returns null
            // normally.
            loadingDialog.cancel();
        }
    }

    // Marks the notification as read on the server.
    public static void updateNotification(MessageDetails e) {
        // Sets a permit-all StrictMode policy on the calling thread before the blocking network
        // call.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.get("application/json");
        // The POST has an empty JSON body; the notification id travels only as the notificationid
        // query parameter.
        RequestBody body = RequestBody.create(mediaType, "");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://api.example/mainapi-core/api/eComNotification/UpdateNotificationByID?notificationid=" + e.notificationId);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();
        try {
            // execute blocks until the server answers; the response is closed right away because
            // its body is never read.
            client.newCall(request).execute().close();

        } catch(IOException d) {
            // Network failures are logged under the "notificationdr" tag and not rethrown, so the
            // caller gets no sign of failure.
            ExceptionLogger.logException(d, "notificationdr");
        } catch (Exception d) {
            ExceptionLogger.logException(d, "notificationdr");
        }
    }
}
