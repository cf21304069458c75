/*
 * Displays one service request attachment, given as a URL in the intent extras, either as an image
 * through Glide or as a PDF. PDFs are downloaded into memory by an AsyncTask and then rendered.
 * Going back reopens ServiceRequestInfo with the same item id.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.lordetor.klik.android.R;

import base.BaseActivity;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import com.google.android.gms.common.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceRequestAttachment extends BaseActivity {

    /**
     * Static, so both values outlive this activity instance. itemId is passed back on back
     * navigation.
     */
    public static String attachmentType, itemId;
    public ImageView btnBack, imageView;
    public PDFView pdfView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        /** Create activity UI */
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicerequest_attachment);
        btnBack = findViewById(R.id.btnBack);
        imageView = findViewById(R.id.imageView);
        pdfView = findViewById(R.id.pdfView);
        TextView titleView = findViewById(R.id.tvTitle);
        titleView.setText("Service Request");

        /** Back button on pressed */
        btnBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }
        );

        /** Read attachment details from intent extras */
        attachmentType = "default";
        // Without extras, attachmentType stays "default" and neither view's visibility is changed
        // here.
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            // The same string, lowercased for the type test, is the address that is loaded.
            attachmentType = intentBundle.getString("ServiceRequestAttachment1");
            attachmentType = attachmentType.trim();
            itemId = intentBundle.getString("ServiceRequestItemid");
            attachmentType = attachmentType.trim();
            if (attachmentType != null && !attachmentType.isEmpty()) {
                String lowerType = attachmentType.toLowerCase();
                // The type is inferred from substrings anywhere in the URL, and images are checked
                // first. A URL containing both "jpg" and "pdf" is shown as an image, and one
                // matching neither leaves both views as the layout defines them.
                if (lowerType.contains("png") || lowerType.contains("jpeg") || lowerType.contains("jpg")) {
                    imageView.setVisibility(View.VISIBLE);
                    pdfView.setVisibility(View.GONE);
                    Glide.with(getApplicationContext()).load(attachmentType).into(imageView);
                } else if (lowerType.contains("pdf")) {
                    imageView.setVisibility(View.GONE);
                    pdfView.setVisibility(View.VISIBLE);
                    // The download runs off the main thread, and rendering waits for
                    // onPostExecute.
                    new PdfLoadTask().execute(attachmentType);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes this screen and starts ServiceRequestInfo with the saved itemId under
        // "ServiceRequestItemid", instead of returning to whatever screen came before.
        Bundle intentBundle = new Bundle();
        intentBundle.putString("ServiceRequestItemid", itemId);
        System.gc();
        finish();
        Intent intent = new Intent(ServiceRequestAttachment.this, ServiceRequestInfo.class);
        intent.putExtras(intentBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Downloads the whole document into a byte array, or returns null on failure, and renders it
     * on the main thread.
     */
    public final class PdfLoadTask extends AsyncTask<String, Void, byte[]> {
        @Override
        public final byte[] doInBackground(String... params) {
            BufferedInputStream inputStream = null;
            HttpURLConnection connection = null;

            try {
                URL url = new URL(params[0]);

                connection = (HttpURLConnection) url.openConnection();

                // Only HTTP 200 opens the stream. Any other status leaves inputStream null, so the
                // task returns null and the user sees the toast.
                if (connection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(connection.getInputStream());
                }
            } catch (IOException e) {
                // A malformed URL or a connection failure lands here, because
                // MalformedURLException is an IOException.
                if (connection != null) {
                    connection.disconnect();
                }
                return null;
            }

            byte[] bytes = null;
            try {
                if (inputStream != null) {
                    bytes = IOUtils.toByteArray(inputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
                bytes = null;
            } finally {
                IOUtils.closeQuietly(inputStream);
                // connection is non-null here, since reaching this block requires openConnection
                // to have returned without throwing.
                connection.disconnect();
            }

            return bytes;
        }

        @Override
        public final void onPostExecute(byte[] result) {
            // Covers every failure path of doInBackground: a bad URL, a non-200 status or a read
            // error.
            if (result == null) {
                Toast.makeText(ServiceRequestAttachment.this, "Unable to load document", Toast.LENGTH_LONG).show();
                return;
            }
            // The document is loaded from the downloaded bytes and configured for vertical
            // swiping, snapping to one page at a time, with each page fitted to the view.
            PDFView.Configurator configurator = pdfView.fromBytes(result);
            configurator.enableSwipe(true);
            configurator.swipeHorizontal(false);
            configurator.scrollHandle(null);
            configurator.pageFitPolicy(FitPolicy.BOTH);
            configurator.enableAntialiasing(true);
            configurator.spacing(0);
            configurator.pageFling(true);
            configurator.pageSnap(true);
            configurator.fitEachPage(false);
            configurator.autoSpacing(true);
            configurator.load();
        }
    }


}
