/*
 * Shows a meeting-minutes document whose title and URL are read from AppSession when the screen is
 * created. onCreate sends a URL containing ".pdf" to StreamLoadTask, which fetches it off the main
 * thread and hands the stream to the PDF view. Any other http(s) URL opens in a WebView, where a
 * download the page starts must pass a storage check and a confirmation dialog before
 * DownloadManager saves it. The Download PDF button first asks for media or storage permissions
 * through Dexter. Each dialog's buttons call onBackPressed, so closing a dialog also closes the
 * screen.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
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
import com.karumi.dexter.DexterBuilder;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lordetor.klik.android.R;

import util.DialogWindowHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.plot.AppSession;

import app.meldevio.MeetingDetailsPermissionListener;
import app.meldevio.MeetingPermissionListener;

/**
 * The views and dialog parts are public fields, so the static helpers below and the permission
 * listeners built with this activity can reach them.
 */
public class MeetingMinutesViewDetails extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleView;
    public PDFView pdfView;
    public Button downloadButton;

    public String title;
    /**
     * The raw link as it came from AppSession. downloadFile works from this value, not from the
     * encoded one.
     */
    public String fileUrl;
    public String encodedUrl;
    /**
     * Holds the lowercased encoded URL after onCreate. downloadFile later overwrites it with the
     * URL it downloads.
     */
    public String normalizedUrl;
    public String allowedChars;

    public WebView webView;
    public LinearLayout pdfViewerLayout;
    public LinearLayout buttonLayout;
    public RelativeLayout webViewLayout;
    public ProgressBar progressBar;

    /**
     * Both dialogs share this field, so it holds whichever dialog layout was inflated last.
     */
    public View dialogView;

    public TextView errorTitle;
    public TextView errorDescription;
    public Button okButton;
    public android.app.AlertDialog fileNotFoundDialog;

    public TextView downloadHeader;
    public TextView downloadDialogText;
    public Button yesButton;
    public Button noButton;
    public android.app.AlertDialog downloadDialog;

    // Downloads the file behind the current URL into the public Downloads folder
    public static void downloadFile(MeetingMinutesViewDetails details) {
        details.normalizedUrl = details.fileUrl.trim();
        if (!details.normalizedUrl.equals("") && details.normalizedUrl.toLowerCase().startsWith("http://")
                || !details.normalizedUrl.equals("") && details.normalizedUrl.toLowerCase().startsWith("https://")) {
            String[] segments = details.normalizedUrl.split("/");
            String fileName = segments[segments.length - 1];
            // Strips the file name from the URL so the encoded name can be appended back in its
            // place.
            details.normalizedUrl = details.normalizedUrl.replace(fileName, "");
            try {
                fileName = Uri.encode(fileName);
            } catch (Exception e) {
                Toast.makeText(details, "The provided link is invalid. Please try again later.", Toast.LENGTH_LONG).show();
            }
            details.normalizedUrl = details.normalizedUrl + fileName;
            // The extension is the text after the last dot. A name without a dot yields the whole
            // name, and that becomes the saved file's suffix.
            String[] parts = fileName.split("\\.");
            String extension = parts[parts.length - 1];
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(details.normalizedUrl));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setTitle("Download");
            request.setDescription("Download file...");
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Naming the file after the current time in milliseconds gives each download its own
            // name in Downloads, whatever the original file was called.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    System.currentTimeMillis() + "." + extension);
            ((DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } else {
            Toast.makeText(details, "The provided link is invalid. Please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called by the WebView's download listener with the values the page supplied. guessFileName
     * builds a file name from the URL, Content-Disposition and MIME type, and that name is shown
     * in the prompt and used as the saved file's name.
     */
    public final void showDownloadDialog(String url, String userAgent, String contentDisposition, String mimetype) {
        String filename = android.webkit.URLUtil.guessFileName(url, contentDisposition, mimetype);

        dialogView = android.view.LayoutInflater.from(MeetingMinutesViewDetails.this).inflate(R.layout.downloaddialog, null);
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(MeetingMinutesViewDetails.this).setView(dialogView);
        downloadDialog = dialogBuilder.create();

        android.view.Window window = downloadDialog.getWindow();
        DialogWindowHelper.setWindowBackground(0, window);

        downloadHeader = (TextView) dialogView.findViewById(R.id.tvDownloadHeader);
        downloadDialogText = (TextView) dialogView.findViewById(R.id.tvDownloadText);
        yesButton = (Button) dialogView.findViewById(R.id.btnYes);
        noButton = (Button) dialogView.findViewById(R.id.btnNo);

        downloadHeader.setText("Download");
        downloadDialogText.setText("Do you want to allow download on " + filename);
        yesButton.setText("Yes");
        noButton.setText("No");

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));

                // Takes the WebView's cookies for this URL and sends them with the download, along
                // with the page's User-Agent. The server then sees the same session the page used.
                String cookie = CookieManager.getInstance().getCookie(url);

                request.addRequestHeader("Cookie", cookie);
                request.addRequestHeader("User-Agent", userAgent);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                android.app.DownloadManager downloadManager = (android.app.DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                downloadManager.enqueue(request);
                // Both buttons close the screen as well as the dialog, so a web download always
                // ends this activity.
                onBackPressed();
                downloadDialog.dismiss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                downloadDialog.dismiss();
            }
        });

        downloadDialog.show();
        // Turning off cancel and outside touches means the dialog closes only through its Yes or
        // No buttons.
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_minutes_view_details);

        getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        backButton = findViewById(R.id.btnBack);
        titleView = findViewById(R.id.tvTitle);
        pdfView = findViewById(R.id.pdfView);
        downloadButton = findViewById(R.id.btnDownload);

        webView = findViewById(R.id.webview);
        pdfViewerLayout = findViewById(R.id.llPdfViewer);
        webViewLayout = findViewById(R.id.llWebView);
        buttonLayout = findViewById(R.id.llButton);
        progressBar = findViewById(R.id.progressBar);

        // AppSession must be filled before this activity starts. A null URL is handled below, but
        // a null title just leaves the title view empty.
        title = AppSession.meetingMinutesTitle;
        fileUrl = AppSession.meetingMinutesUrl;

        downloadButton.setText("Download PDF");
        backButton.setOnClickListener(v -> {
            this.onBackPressed();
        });
        downloadButton.setOnClickListener(v -> {
            requestDownloadPermissions(this);
        });
        titleView.setText(title);

        // The literal text "null" counts as missing, just like null or an empty string. The code
        // does not return here. fileUrl is encoded as "", which has no ".pdf", so the web branch
        // shows the web layout and the invalid-link toast while the not-found dialog is open.
        if (fileUrl == null || fileUrl.equals("") || fileUrl.equals("null")) {
            showFileNotFoundDialog();
            downloadButton.setEnabled(false);
            downloadButton.setAlpha(0.5f);
            downloadButton.setTextColor(ContextCompat.getColor(this, R.color.halfBakedGrey));
        }

        allowedChars = "-_.:/";
        // Uri.encode leaves letters, digits and "_-!.~'()*" as they are, plus every character in
        // the second argument. That keeps ':', '/', '?', '&', '=' and '%' so the URL structure
        // survives, while a space becomes "%20".
        encodedUrl = Uri.encode(fileUrl == null ? "" : fileUrl, "UTF-8" + allowedChars + "?&=%");
        normalizedUrl = encodedUrl.toLowerCase().trim();

        if (normalizedUrl.contains(".pdf") || normalizedUrl.contains(".PDF")) {
            if (normalizedUrl.startsWith("http://") || normalizedUrl.startsWith("https://")) {
                new StreamLoadTask().execute(encodedUrl);
                pdfViewerLayout.setVisibility(View.VISIBLE);
                webViewLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
            }
            else {
                showFileNotFoundDialog();
                downloadButton.setEnabled(false);
                downloadButton.setAlpha(0.5f);
                downloadButton.setTextColor(ContextCompat.getColor(this, R.color.halfBakedGrey));
            }
        }
        else {
            // For links that are not PDFs, the download button row is hidden, so downloads here
            // only come from the page through the listener below.
            pdfViewerLayout.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);

            if (normalizedUrl.startsWith("http://") || normalizedUrl.startsWith("https://")) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                webView.setScrollbarFadingEnabled(true);

                // Wraps the URL in an img tag inside a full-size table cell so an image is
                // centered vertically. The next line then points the WebView at the URL itself.
                String doubleurl = "<html><head></head><body><table style=\"width:100%; height:100%;\"><tr><td style=\"vertical-align:middle;\"><img src=\"" + encodedUrl + "\"></td></tr></table></body></html>";
                webView.loadDataWithBaseURL(null, doubleurl, "html/css", "utf-8", null);
                webView.loadUrl(encodedUrl);

                // The progress bar is shown while a page loads and hidden when loading finishes.
                webView.setWebViewClient(new android.webkit.WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    public void onPageFinished(WebView view, String url) {
                        progressBar.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                });

                webView.setDownloadListener(new android.webkit.DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        // From Android 13 the write-storage permission is no longer granted to
                        // apps, so the check runs only on earlier versions. There the prompt
                        // appears only once the permission is held. Otherwise the permission is
                        // requested with code 1, and a snackbar offers a shortcut to this app's
                        // system settings page.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                || checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                            showDownloadDialog(url, userAgent, contentDisposition, mimetype);
                        }
                        else {
                            ActivityCompat.requestPermissions(MeetingMinutesViewDetails.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            com.google.android.material.snackbar.Snackbar settingSnackbar = com.google.android.material.snackbar.Snackbar.make(findViewById(android.R.id.content), "Please allow access to photos and media on your device.", com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
                            settingSnackbar.getView();
                            settingSnackbar.setAction("Settings", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }).show();
                        }
                    }
                });
            }
            else {
                Toast.makeText(this, "The provided link is invalid. Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the PDF on a background thread and renders it back on the main thread, since network
     * access cannot run on the UI thread.
     */
    public final class StreamLoadTask extends AsyncTask<String, Void, InputStream> {
        @Override
        public final InputStream doInBackground(String... params) {
            InputStream inputStream = null;
            try {
                URL pdfUrl = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) pdfUrl.openConnection();
                // A stream comes back only for HTTP 200. Any other status, a malformed URL or an
                // I/O error returns null, and onPostExecute turns that into the not-found dialog.
                if(connection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(connection.getInputStream());
                }
            } catch (IOException e) {
                return null;
            }
            return inputStream;
        }

        @Override
        public final void onPostExecute(InputStream inputStream) {
            if (inputStream == null) {
                showFileNotFoundDialog();
                return;
            }
            // The configurator renders the stream fitted to the page width, with vertical swiping,
            // snapping and flinging page by page. load() starts the rendering.
            PDFView.Configurator pdfLoader = pdfView.fromStream(inputStream);
            pdfLoader.enableSwipe(true);
            pdfLoader.swipeHorizontal(false);
            pdfLoader.scrollHandle(null);
            pdfLoader.pageFitPolicy(FitPolicy.WIDTH);
            pdfLoader.enableAntialiasing(true);
            pdfLoader.spacing(0);
            pdfLoader.pageFling(true);
            pdfLoader.pageSnap(true);
            pdfLoader.fitEachPage(false);
            pdfLoader.autoSpacing(true);
            pdfLoader.load();
        }
    }

    /**
     * Builds a new dialog on every call. If onCreate and StreamLoadTask both report a problem, two
     * dialogs are shown, and the fields point to the last one.
     */
    public final void showFileNotFoundDialog() {
        dialogView = android.view.LayoutInflater.from(MeetingMinutesViewDetails.this).inflate(R.layout.filenotfounddialog, null);
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(MeetingMinutesViewDetails.this).setView(dialogView);
        fileNotFoundDialog = dialogBuilder.create();

        android.view.Window window = fileNotFoundDialog.getWindow();
        DialogWindowHelper.setWindowBackground(0, window);

        errorTitle = dialogView.findViewById(R.id.tvErrorTitle);
        errorDescription = dialogView.findViewById(R.id.tvErrorDscp);
        okButton = dialogView.findViewById(R.id.btnOk);

        errorTitle.setText("FILE NOT FOUND.");
        errorDescription.setText("The file is either missing or in an incorrect format. Please try again later.");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                fileNotFoundDialog.dismiss();
            }
        });

        fileNotFoundDialog.show();
        fileNotFoundDialog.setCancelable(false);
        fileNotFoundDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * On Android 13 and later it asks for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, on earlier
     * versions for write and read external storage. Each set gets its own listener, built with
     * this activity, to handle the result.
     */
    public static void requestDownloadPermissions(MeetingMinutesViewDetails details) {
        DexterBuilder.MultiPermissionListener permissionBuilder;
        MultiplePermissionsListener permissionListener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionBuilder = Dexter.withContext(details)
                    .withPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
            permissionListener = new MeetingDetailsPermissionListener(details);
        } else {
            permissionBuilder = Dexter.withContext(details)
                    .withPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionListener = new MeetingPermissionListener(details);
        }
        permissionBuilder.withListener(permissionListener).check();
    }

    @Override
    public final void onBackPressed() {
        System.gc();
        finish();
        super.onBackPressed();
    }
}
