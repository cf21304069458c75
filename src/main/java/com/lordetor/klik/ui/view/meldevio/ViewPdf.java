/*
 * Displays a document whose address arrives in the launching intent's "pdfurl" extra, titled by
 * its "heading" extra. onCreate encodes and trims the address, then chooses a view. Addresses
 * containing ".pdf" are fetched by PdfStreamLoader on a worker thread and rendered in the PDF view
 * with the download button shown. Other http or https addresses open in the WebView, and anything
 * else ends in the file-not-found dialog or a toast. The Download button goes through a Dexter
 * permission check. Downloads started inside the WebView go through showDownloadDialog, which
 * hands the file to the system DownloadManager.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.os.Build;
import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.lordetor.klik.android.R;

import util.DialogWindowHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.meldevio.DownloadPermissionListener;

public class ViewPdf extends AppCompatActivity {
    public ImageView backButton;
    public TextView titleView;
    public Button downloadButton;
    public PDFView pdfView;
    public WebView webView;
    /**
     * These are static, so every instance shares them and each onCreate overwrites them. They hold
     * the current address in its raw, encoded and trimmed forms.
     */
    public static String heading,pdfUrl,encodedUrl,normalizedUrl,safeUrlChars,downloadUrl;
    public static SharedPreferences prefs; //Shared Preference Object for Store User Setting
    public LinearLayout pdfContainer,buttonContainer;
    public ProgressBar loadingBar;
    public RelativeLayout webContainer;

    //Pop Up Window for Download
    public View dialogView;
    /**
     * These are rebound each time showDownloadDialog inflates a new layout.
     */
    public TextView downloadHeaderText, downloadText;
    public Button yesButton, noButton;
    public AlertDialog downloadDialog;

    /**
     * These are rebound by showFileNotFoundDialog. dialogView is shared with the download dialog
     * and holds whichever layout was inflated last.
     */
    public TextView errorTitleText, errorDescriptionText;
    public Button okButton;
    public AlertDialog fileNotFoundDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pdf);

        // This is stored in a static field, so the object from the most recently created instance
        // is the one held.
        prefs = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        titleView = findViewById(R.id.tvTitle);
        backButton = (ImageView) findViewById(R.id.btnBack);
        pdfView = (com.github.barteksc.pdfviewer.PDFView) findViewById(R.id.pdfView);
        downloadButton = (Button) findViewById(R.id.btnDownload);
        webView = (WebView) findViewById(R.id.webview);
        pdfContainer = (LinearLayout) findViewById(R.id.llPdfViewer);
        webContainer = (RelativeLayout) findViewById(R.id.llWebView);
        buttonContainer = (LinearLayout) findViewById(R.id.llButton);
        loadingBar = (ProgressBar) findViewById(R.id.progressBar);

        //Setting Button
        downloadButton.setText("Download PDF");

        prefs.getString("ServerName", "");
        prefs.getString("Databasename", "");
        prefs.getString("Serverurl", "");
        prefs.getString("Deptcode", "");

        // Get calling activity's extras
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with at least one extra.
        pdfUrl = extras.getString("pdfurl");
        heading = extras.getString("heading");

        // Retrieve heading
        if (heading == null || heading.equals("") || heading.equals("null")) {
            // The literal text "null" is treated the same as a missing value, as it is for the
            // address below.
            titleView.setText("View File");
        } else {
            titleView.setText(heading);
        }

        // Check if URL is empty or null
        if (pdfUrl == null || pdfUrl.equals("") || pdfUrl.equals("null")) {
            // Show file not found dialog
            showFileNotFoundDialog();
            // Disable button and change text color
            downloadButton.setEnabled(false);
            downloadButton.setAlpha(0.5f);
            downloadButton.setTextColor(ContextCompat.getColor(this, R.color.halfBakedGrey));
            // Returning here comes before the listeners are attached, so the on-screen back and
            // download buttons do nothing on this path. The system back key still reaches
            // onBackPressed.
            return;
        }

        safeUrlChars = "-_.:/?&=%";
        encodedUrl = Uri.encode(pdfUrl, "UTF-8" + safeUrlChars);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissionAndDownload(ViewPdf.this);
            }
        });

        normalizedUrl = encodedUrl == null ? "" : encodedUrl.trim();
        // Check if it's a PDF
        if (normalizedUrl.toLowerCase().contains(".pdf")) {
            // Check if it's a valid HTTP/HTTPS URL
            if (normalizedUrl.toLowerCase().startsWith("http://") || normalizedUrl.toLowerCase().startsWith("https://")) {
                // Execute PDF loading
                pdfContainer.setVisibility(View.VISIBLE);
                webContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.VISIBLE);
                // A new task is started for each screen, and its result goes to pdfView on the UI
                // thread.
                new PdfStreamLoader().execute(normalizedUrl);
            } else {
                // Not a valid HTTP/HTTPS PDF URL
                showFileNotFoundDialog();
                // Disable download button and update text color
                downloadButton.setEnabled(false);
                downloadButton.setAlpha(0.5f);
                downloadButton.setTextColor(ContextCompat.getColor(this, R.color.halfBakedGrey));
            }

        } else {
            // Not a PDF - show in WebView with proper HTTP/HTTPS check
            pdfContainer.setVisibility(View.GONE);
            // The download row is hidden for web content. Downloads there come only from links the
            // page itself starts.
            webContainer.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.GONE);

            // Check if it's a valid HTTP/HTTPS URI
            if (normalizedUrl.toLowerCase().startsWith("http://") || normalizedUrl.toLowerCase().startsWith("https://")) {
                // Allow JavaScript
                webView.getSettings().setJavaScriptEnabled(true);

                // Fit the content to the screen width
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);

                // Set scroll behavior
                webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                webView.setScrollbarFadingEnabled(true);

                String data = "<html><head></head><body><table style=\"width:100%; height:100%;\"><tr><td style=\"vertical-align:middle;\"><img src=\""+normalizedUrl+"\"></td></tr></table></body></html>";
                webView.loadDataWithBaseURL(null, data, "html/css", "utf-8", null);

                // Load the URI in WebView
                webView.loadUrl(normalizedUrl);

                //Internet Loading Bar
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Page load finished (logic executed after content is fully loaded)
                        loadingBar.setVisibility(View.GONE);
                        // The WebView becomes visible only once a page finishes. The bar is shown
                        // and hidden again on every navigation.
                        webView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPageStarted (WebView view, String url, Bitmap favicon){
                        // Page load started (logic executed before content starts loading)
                        loadingBar.setVisibility(View.VISIBLE);

                    }
                });

                // Handle downloads started from the page
                webView.setDownloadListener(new DownloadListener() {
                    // The WebView calls this for links it hands off as downloads. Where the
                    // permission check applies and fails, the permission is requested with code 1.
                    // Nothing here keeps the url, so the user taps the link again after granting.
                    @Override
                    public void onDownloadStart(final String url, final String userAgent,
                                                final String contentDisposition,
                                                final String mimetype,
                                                long contentLength
                    ) {
                        // From Android 13 the storage permission is never granted, and a download
                        // needs none.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            // Show the download dialog
                            showDownloadDialog(url, userAgent, contentDisposition, mimetype);
                        } else {
                            // Permission has not been granted yet, request it
                            ActivityCompat.requestPermissions(ViewPdf.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);

                            // Create a Snackbar to show a request to enable file permission
                            View rootView = findViewById(android.R.id.content); // Root view for Snackbar
                            // The snackbar appears alongside the system prompt. Its Settings
                            // action opens this app's details page, where a permission the user
                            // has turned down can still be enabled.
                            Snackbar snackbar = Snackbar.make(rootView, "Please allow access to photos and media on your device.", Snackbar.LENGTH_LONG);
                            snackbar.getView();
                            // Set a listener for the button click in the Snackbar
                            snackbar.setAction("Settings", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The "package" scheme with this app's own name selects which
                                    // app's details page opens.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            });
                            snackbar.show();
                        }
                    }
                });

            } else {
                // Not a valid HTTP/HTTPS URI
                // Show an error message or fallback UI
                Toast.makeText(ViewPdf.this, "The provided link is invalid. Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * This opens the connection on a worker thread and returns a buffered stream of the body only
     * on HTTP 200. Any other status, or an IOException, gives null. The connection stays open so
     * the PDF view can read the stream after this returns.
     */
    public class PdfStreamLoader extends AsyncTask<String, Void, InputStream>
    {
        @Override
        public InputStream doInBackground(String... params)
        {
            InputStream inputStream = null;
            try
            {
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                if (urlConnection.getResponseCode() == 200)
                {
                    inputStream = new BufferedInputStream( urlConnection.getInputStream());
                }
            }
            catch (IOException e)
            {
                return null;
            }
            return inputStream;
        }

        @Override
        public void onPostExecute(InputStream inputStream)
        {
            // Null covers both a failed connection and a reply such as 404, and both show the same
            // dialog.
            if (inputStream == null) {
                showFileNotFoundDialog();
                return;
            }
            PDFView.Configurator configurator = pdfView.fromStream(inputStream);
            // Pages scroll vertically and fit the view width, snap into place after a fling, and
            // have no scroll handle.
            configurator.enableSwipe(true);
            configurator.swipeHorizontal(false);
            configurator.scrollHandle(null);
            configurator.pageFitPolicy(FitPolicy.WIDTH);
            configurator.enableAntialiasing(true);
            configurator.spacing(0);
            configurator.pageFling(true);
            configurator.pageSnap(true);
            configurator.fitEachPage(false);
            configurator.autoSpacing(true);

            // Nothing is parsed or drawn from the stream until load is called.
            configurator.load(); // Render the PDF
        }
    }

    /**
     * Dexter checks WRITE_EXTERNAL_STORAGE and reports the outcome to a
     * DownloadPermissionListener, which is given the same activity.
     */
    public static void requestPermissionAndDownload(ViewPdf activity) {
        // Check for WRITE_EXTERNAL_STORAGE permission
        Dexter.withContext(activity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new DownloadPermissionListener(activity))
                .check();
    }

    public void showFileNotFoundDialog() {
        // A new view and dialog are built on every call, replacing the references held in the
        // fields.
        dialogView = LayoutInflater.from(this).inflate(R.layout.filenotfounddialog, null);

        // Create and style the dialog
        fileNotFoundDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        DialogWindowHelper.setWindowBackground(0,
                fileNotFoundDialog.getWindow());

        // Initialize views
        errorTitleText = dialogView.findViewById(R.id.tvErrorTitle);
        errorDescriptionText = dialogView.findViewById(R.id.tvErrorDscp);
        okButton = dialogView.findViewById(R.id.btnOk);

        // Set text content
        errorTitleText.setText("FILE NOT FOUND.");
        errorDescriptionText.setText("The file is either missing or in an incorrect format. Please try again later.");

        // Set button click listeners
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed runs before dismiss. With WebView history it only steps back one
                // page and the dialog then closes; otherwise the activity finishes.
                onBackPressed();
                fileNotFoundDialog.dismiss();
            }
        });

        // Show the dialog
        fileNotFoundDialog.show();
        // These are set after show. With both false, back presses and outside taps are ignored,
        // and the OK button is the only way to close the dialog.
        fileNotFoundDialog.setCancelable(false);
        fileNotFoundDialog.setCanceledOnTouchOutside(false);
    }


    public void showDownloadDialog(final String url, final String userAgent,
                                    final String contentDisposition, final String mimetype) {
        // Guess the filename from the URL, content disposition and MIME type
        final String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        dialogView = LayoutInflater.from(this).inflate(R.layout.downloaddialog, null);

        // Initialize the AlertDialog.Builder with the custom layout
        downloadDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        DialogWindowHelper.setWindowBackground(0, downloadDialog.getWindow());

        // Initialize other views inside the custom layout
        downloadHeaderText = (TextView) dialogView.findViewById(R.id.tvDownloadHeader);
        downloadText = (TextView) dialogView.findViewById(R.id.tvDownloadText);

        yesButton = (Button) dialogView.findViewById(R.id.btnYes);
        noButton = (Button) dialogView.findViewById(R.id.btnNo);

        // Set the header text
        downloadHeaderText.setText("Download");
        downloadText.setText("Do you want to allow download on " + filename);
        yesButton.setText("Yes");
        noButton.setText("No");

        // Handle Yes button click
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // The WebView's cookies and user agent are copied, so the download request is sent
                // as the same browser session the page used.
                request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
                request.addRequestHeader("User-Agent", userAgent);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                DownloadManager downloadManager = (DownloadManager)
                        getSystemService(Context.DOWNLOAD_SERVICE);
                // The file is saved under the public Downloads folder with the guessed name, and a
                // notification stays after it completes.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        filename);
                // enqueue returns at once, and the transfer continues in the system service even
                // after this activity closes.
                downloadManager.enqueue(request);

                // Dismiss the dialog
                onBackPressed();
                downloadDialog.dismiss();
            }
        });

        // Handle No button click
        noButton.setOnClickListener(new View.OnClickListener() {
            // No also calls onBackPressed, so either answer steps back in the WebView history or
            // closes the screen.
            @Override
            public void onClick(View view) {
                // Dismiss the dialog
                onBackPressed();
                downloadDialog.dismiss();
            }
        });

        // Display the dialog
        downloadDialog.show();
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Back first walks the WebView's own history and closes the activity only when that history is
     * empty. On the PDF path the WebView loads no page, so back closes the screen at once.
     */
    @Override
    public void onBackPressed() {
        // Garbage collector before user exit the activity and load the previous activity
        System.gc();
        // Check if the WebView canGoBack
        if (webView.canGoBack()) {
            // If it can, go back in the WebView's history
            webView.goBack();
        } else {
            // If not, proceed with the original back press behavior
            finish();
            super.onBackPressed();
        }
    }

}
