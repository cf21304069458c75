/*
 * Displays one policy PDF whose title and URL were left in AppSession by the screen that opened
 * it. onCreate shows the title and starts PdfLoadTask, which opens the HTTP connection off the
 * main thread. The task hands the response stream to onPostExecute, where PDFView renders it with
 * vertical, snapping pages. A non-200 status or an I/O failure ends in a toast instead.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import app.plot.AppSession;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.github.barteksc.pdfviewer.PDFView;
import com.lordetor.klik.android.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.github.barteksc.pdfviewer.util.FitPolicy;

public class CompanyPolicyDetails extends BaseActivity {

    public ImageView backBtn;
    public TextView title;
    public String pdfTitle, strPdfURL;
    public PDFView pdfView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_policy_details);

        getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        backBtn = findViewById(R.id.btnBack);
        SegmentedButton sbHeader = findViewById(R.id.sbHeader);
        pdfView = findViewById(R.id.pdfView);
        title = findViewById(R.id.tvTitle);

        // This text is a placeholder that is replaced once the title has been read. A null title
        // passed to setText shows as empty text.
        title.setText("Company Policy");

        // These static session values are read once at creation, so whatever was stored there last
        // is what this screen shows.
        pdfTitle = AppSession.selectedTitle;
        strPdfURL = AppSession.selectedUrl;

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        title.setText(pdfTitle);

        PdfLoadTask pdfLoad = new PdfLoadTask();
        // The explicit String[] becomes the varargs array itself, which is why doInBackground can
        // cast params straight to String[].
        pdfLoad.execute(new String[]{strPdfURL});
    }

    @Override
    public final void onBackPressed() {
        System.gc();
        finish();
        super.onBackPressed();
    }

    public final class PdfLoadTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            String[] urls = (String[]) params;

            InputStream inputStream = null;
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Only status 200 yields a stream. Any other code, for example 404, disconnects
                // and returns null.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                return null;
            }
            // The connection is left open here because PDFView consumes this stream after it
            // reaches onPostExecute.
            return inputStream;
        }

        @Override
        public final void onPostExecute(Object result) {
            // A null result covers both the non-200 case and a thrown IOException.
            if (result == null) {
                Toast.makeText(CompanyPolicyDetails.this, "Unable to load document", Toast.LENGTH_LONG).show();
                return;
            }
            PDFView.Configurator configurator = pdfView.fromStream((InputStream) result);
            configurator.enableSwipe(true);
            configurator.swipeHorizontal(false);
            configurator.scrollHandle(null);
            // FitPolicy.BOTH scales each page so that it fits the view in both width and height.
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
