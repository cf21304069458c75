/*
 * Fetches the by-law file link for the signed-in user and shows it in a PDF viewer or a WebView,
 * with a way to save it to Downloads. onCreate POSTs the stored unique key and user id
 * synchronously on the main thread, keeps the "Houserulesfile" of the last array element, and
 * chooses a layout: no link shows the file-not-found dialog and disables the download button; an
 * http(s) link containing ".pdf" is streamed into PDFView by PdfLoadTask; any other http(s) link
 * opens in the WebView. The download button asks for storage or media permissions through Dexter.
 * onPermissionsGranted then runs downloadFile, which queues the link with DownloadManager. The
 * static fields carry houseRulesUrl and normalizedUrl between onCreate and the static helpers.
 */
package com.lordetor.klik.ui.view.meldevio;

import androidx.core.content.ContextCompat;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.karumi.dexter.Dexter;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import util.DialogWindowHelper;
import util.ApiUrlBuilder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

import app.plot.AppSession;

import app.meldevio.ByLawWebViewClient;
import app.meldevio.ByLawDownloadListener;
import app.meldevio.ByLawPermissionListener;
import app.meldevio.ByLawPermissionRetryListener;
import app.meldevio.ByLawDismissListener;

import network.RequestBodyFactory;

public class ByLaw extends AppCompatActivity {

	/**
	 * Static, so they outlive the activity and are overwritten on each onCreate. normalizedUrl is
	 * reused: onCreate sets it to the lowercased encoded link, and downloadFile later overwrites
	 * it with its rebuilt URL.
	 */
	public static String serverUrl, userId, houseRulesUrl, encodedUrl, normalizedUrl, allowedUrlChars, uniqueKey;

	public static AppSession session;
	public static SharedPreferences prefs;

	public int index;

	public ImageView btnBack;

	public PDFView pdfView;
	public RelativeLayout llWebView;
	public LinearLayout llPdfViewer, llButton;

	public WebView webview;
	public ProgressBar pb;
	/**
	 * Alias of webview, assigned in onCreate.
	 */
	public WebView webView;
	/**
	 * Alias of pb, assigned in onCreate.
	 */
	public ProgressBar progressBar;
	public Button btnDownload, btyYes, btyNo;
	public TextView tvToolBarTitle, tvDownloadHeader, tvDownloadText, tvErrorTitle, tvErrorDescription;

	public static void downloadFile(ByLaw byLaw) {
		normalizedUrl = houseRulesUrl.trim();

		// The scheme check ignores case; any other scheme only shows a toast.
		if (!normalizedUrl.equals("") && normalizedUrl.toLowerCase().startsWith("http://")
				|| !normalizedUrl.equals("") && normalizedUrl.toLowerCase().startsWith("https://")) {
			String[] fileName = normalizedUrl.split("/");
			String endFileName = fileName[fileName.length - 1];

			normalizedUrl = normalizedUrl.replace(endFileName, "");

			try {
				endFileName = Uri.encode(endFileName);

			} catch (Exception e) {
				Toast.makeText(byLaw, "The provided link is invalid. Please try again later.", Toast.LENGTH_LONG).show();
			}

			normalizedUrl = normalizedUrl + endFileName;

			// The extension is the text after the last dot; a name with no dot uses the whole name
			// as the extension.
			String[] no = endFileName.split("\\.");
			String suffix = no[no.length - 1];

			DownloadManager.Request req = new DownloadManager.Request(Uri.parse(normalizedUrl));
			req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
			req.setTitle("Download");
			req.setDescription("Download file...");
			req.allowScanningByMediaScanner();
			req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			// A timestamp name avoids clashing with earlier downloads.
			req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + System.currentTimeMillis() + "." + no[no.length - 1]);

			DownloadManager manager = (DownloadManager) byLaw.getSystemService(Context.DOWNLOAD_SERVICE);

			manager.enqueue(req);

		} else {
			Toast.makeText(byLaw, "The provided link is invalid. Please try again later.", Toast.LENGTH_LONG).show();
		}
	}

	public static void onPermissionsGranted(ByLaw byLaw) {
		downloadFile(byLaw);
	}

	public static void requestStoragePermission(ByLaw byLaw) {
		// Android 13 and later ask for the media permissions instead of the old storage ones, and
		// each branch hands the result to a different listener class.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			Dexter.withContext(byLaw)
					.withPermissions(
							Manifest.permission.READ_MEDIA_IMAGES,
							Manifest.permission.READ_MEDIA_VIDEO)
					.withListener(new ByLawPermissionListener(byLaw)).check();
		} else {
			Dexter.withContext(byLaw)
					.withPermissions(
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE)
					.withListener(new ByLawPermissionRetryListener(byLaw)).check();
		}
	}

	public AlertDialog fnfAlertDialog, downloadDialog;
	public AlertDialog fileNotFoundDialog;
	public View dialogView;

	/**
	 * Builds a confirmation dialog for a file offered by the WebView. Yes queues the URL with
	 * DownloadManager under the file name guessed from the URL, headers and MIME type. Both Yes
	 * and No leave the activity through onBackPressed and then dismiss the dialog.
	 */
	public void showDownloadDialog(String url, String userAgent, String contentDisposition, String mimetype) {
		// Get the file name for the download
		String fileName = URLUtil.guessFileName(
				url,
				contentDisposition,
				mimetype
		);

		// <-- Dialog Start -->
		// Initialize the custom dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Import the custom dialog.
		dialogView = LayoutInflater.from(this).inflate(R.layout.downloaddialog, null);

		// Set the custom dialog
		builder.setView(dialogView);

		downloadDialog = builder.create();

		DialogWindowHelper.apply(0, downloadDialog.getWindow());

		// Initialize the custom dialog's component
		tvDownloadHeader = dialogView.findViewById(R.id.tvDownloadHeader);
		tvDownloadText = dialogView.findViewById(R.id.tvDownloadText);
		btyYes = dialogView.findViewById(R.id.btnYes);
		btyNo = dialogView.findViewById(R.id.btnNo);

		// Set the local text
		tvDownloadHeader.setText("Download");
		tvDownloadText.setText("Do you want to allow download on " + fileName);
		btyYes.setText("Yes");
		btyNo.setText("No");

		btyYes.setOnClickListener(v -> {
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(url)
			);
			// Sends the WebView's cookies for this URL so the download request carries the same
			// session as the page.
			String cookie = CookieManager.getInstance().getCookie(url);
			request.addRequestHeader("Cookie", cookie);
			request.addRequestHeader("User-Agent", userAgent);
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
			dm.enqueue(request);
			onBackPressed();
			downloadDialog.dismiss();
		});

		btyNo.setOnClickListener(v -> {
			onBackPressed();
			downloadDialog.dismiss();

		});

		// Display the download dialog
		downloadDialog.show();
		// Set after show, so only Yes or No closes the dialog.
		downloadDialog.setCancelable(false);
		downloadDialog.setCanceledOnTouchOutside(false);
		// <-- Dialog End -->
	}

	@Override
	public void onBackPressed() {
		System.gc();
		// finish() comes before super.onBackPressed(), so the activity ends even if back
		// navigation is intercepted.
		finish();
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_by_law);

		prefs = getSharedPreferences("spUserSettings", MODE_PRIVATE);
		// Replaces the static session with a new instance on every creation.
		session = new AppSession();

		btnBack = findViewById(R.id.btnBack);
		pdfView = findViewById(R.id.pdfView);
		btnDownload = findViewById(R.id.btnDownload);
		tvToolBarTitle = findViewById(R.id.toolbarTitle);
		webview = findViewById(R.id.webview);
		webView = webview;
		llPdfViewer = findViewById(R.id.llPdfViewer);
		llWebView = findViewById(R.id.llWebView);
		llButton = findViewById(R.id.llButton);
		pb = findViewById(R.id.progressBar);
		progressBar = pb;

		tvToolBarTitle.setText("By-Laws");
		btnDownload.setText("Download PDF");

		String serverName = prefs.getString("ServerName", "");
		String dbName = prefs.getString("Databasename", "");
		serverUrl = prefs.getString("Serverurl", "");
		String deptCode = prefs.getString("Deptcode", "");
		userId = prefs.getString("Cssuserid", "");
		uniqueKey = prefs.getString("CssUniquekey", "");

		btnBack.setOnClickListener(view -> onBackPressed());

		btnDownload.setOnClickListener(view -> requestStoragePermission(ByLaw.this));

		// Relaxing the main thread's policy lets the synchronous network call below run without
		// throwing NetworkOnMainThreadException; the UI waits until it returns.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// No timeouts are set, so OkHttp's defaults apply.
		OkHttpClient client = new OkHttpClient();
		OkHttpClient.Builder b = client.newBuilder();
		OkHttpClient c = b.build();
		MediaType mediaType = MediaType.get("application/json");
		RequestBody body = RequestBodyFactory.create(new StringBuilder("{\n" +
				"  \"cssuniquekey\": \"").append(uniqueKey).append("\",\n" +
				"  \"cssuserid\": \""), userId, "\"\n" +
				"}", mediaType);
		Request.Builder ru = new Request.Builder();
		ru.method("POST", body);
		// request URL: server URL followed by the endpoint path
		ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/CSSMAINAPI-CORE/api/AdditionalByLaw/GetAdditionalbylawList", ru);
		ru.addHeader("Content-Type", "application/json");

		Request request = ru.build();

		Response response;

		// Reset first, so a failed request leaves null and leads to the file-not-found dialog.
		houseRulesUrl = null;
		try {
			response = c.newCall(request).execute();

			JSONArray jsonArray = new JSONArray(response.body().string());

			// Each element overwrites the last, so the final one wins:
			// [{"Houserulesfile":"a"},{"Houserulesfile":"b"}] gives "b". A row missing the key
			// shows a toast and keeps the earlier value.
			for (index = 0; index < jsonArray.length(); index++) {
				try {
					houseRulesUrl = jsonArray.getJSONObject(index).getString("Houserulesfile").trim();

				} catch (Exception e) {
					Toast.makeText(this, "An unexpected error has occur. Please reach out to support@vendor.example. for more information", Toast.LENGTH_LONG).show();
				}

			}
		} catch (Exception e) {
			// Matches the exact message produced when the reply is an HTML page beginning with
			// <!DOCTYPE rather than JSON. It shows the error dialog and returns, so no layout is
			// chosen; the description text is not set, so the layout's own text shows.
			if (e.toString().equals("org.json.JSONException: Value <!DOCTYPE of type java.lang.String cannot be converted to JSONArray")) {
				// <-- Dialog Start -->
				// Initialize the error custom dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				// Import the error custom dialog.
				dialogView = LayoutInflater.from(this).inflate(R.layout.errordialog, null);

				// Set the error custom dialog
				builder.setView(dialogView);

				fnfAlertDialog = builder.create();
				fileNotFoundDialog = fnfAlertDialog;

				DialogWindowHelper.apply(0, fnfAlertDialog.getWindow());

				// Initialize the error custom dialog's component
				tvErrorDescription = dialogView.findViewById(R.id.tvErrorDscp);
				okButton = dialogView.findViewById(R.id.btnOk);

				okButton.setOnClickListener(new ByLawDismissListener(this));

				// Display the error dialog
				fnfAlertDialog.show();
				fnfAlertDialog.setCancelable(false);
				fnfAlertDialog.setCanceledOnTouchOutside(false);
				// <-- Dialog End -->
				return;
			}
			// Any other failure falls through to the null check below, which normally shows the
			// file-not-found dialog as well.
			Toast.makeText(this, "An unexpected error has occur. Please reach out to support@vendor.example. for more information", Toast.LENGTH_LONG).show();
		}

		// getString returns the text "null" for a JSON null, hence the third check.
		if (houseRulesUrl == null || houseRulesUrl.equals("") || houseRulesUrl.equals("null")) {
			showFileNotFoundDialog();

			btnDownload.setEnabled(false);
			btnDownload.setAlpha(0.5f);
			btnDownload.setTextColor(ContextCompat.getColor(this, R.color.halfBakedGrey));

		} else {
			allowedUrlChars = "-_.:/?&=%";
			encodedUrl = Uri.encode(houseRulesUrl, "UTF-8" + allowedUrlChars);

			// This lowercased copy drives the checks. PdfLoadTask and the WebView get encodedUrl,
			// which keeps the original case.
			normalizedUrl = encodedUrl.toLowerCase().trim();

			// Matches ".pdf" anywhere in the link, including its query string.
			if (normalizedUrl.contains(".pdf") || normalizedUrl.contains(".PDF")) {
				if (normalizedUrl.startsWith("http://") || normalizedUrl.startsWith("https://")) {
					// show pdf viewer layout
					llPdfViewer.setVisibility(View.VISIBLE);
					llWebView.setVisibility(View.GONE);
					llButton.setVisibility(View.VISIBLE);
					// Runs on AsyncTask's default serial executor.
					new PdfLoadTask().execute(encodedUrl);

				} else {
					showFileNotFoundDialog();

					btnDownload.setEnabled(false);
					btnDownload.setAlpha(0.5f);
					btnDownload.setTextColor(ContextCompat.getColor(this, R.color.halfBakedGrey));
				}
			} else {
				// show web view layout
				llPdfViewer.setVisibility(View.GONE);
				llWebView.setVisibility(View.VISIBLE);
				llButton.setVisibility(View.GONE);

				if (normalizedUrl.startsWith("http://") || normalizedUrl.startsWith("https://")) {
					WebSettings webSettings = webview.getSettings();
					webSettings.setJavaScriptEnabled(true);
					webview.getSettings().setLoadWithOverviewMode(true);
					webview.getSettings().setUseWideViewPort(true);
					webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
					webview.setScrollbarFadingEnabled(true);

					String html = "<html><head></head><body><table style=\"width:100%; height:100%;\"><tr><td style=\"vertical-align:middle;\"><img src=\"";
					html = html + encodedUrl.trim();
					html = html + "\"></td></tr></table></body></html>";

					webview.loadDataWithBaseURL(null, html, "html/css", "utf-8", null);
					webview.loadUrl(encodedUrl.trim());
					// The WebView's page and download callbacks are handed to helper classes that
					// each receive this activity.
					webview.setWebViewClient(new ByLawWebViewClient(this));
					webview.setDownloadListener(new ByLawDownloadListener(this));

				} else {
					Toast.makeText(this, "The provided link is invalid. Please try again later.", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Shared by the HTML-error dialog and the file-not-found dialog; each one rebinds it to its
	 * own layout.
	 */
	public Button okButton;

	/**
	 * Called from onCreate and from PdfLoadTask. Its OK button clears selectedMenu and restarts
	 * MainActivity at fragment 0 in a fresh task, so the user leaves this screen instead of
	 * returning to it.
	 */
	public void showFileNotFoundDialog() {
		// <-- Dialog Start -->
		// Initialize the file-not-found custom dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Import the file-not-found custom dialog.
		dialogView = LayoutInflater.from(this).inflate(R.layout.filenotfounddialog, null);

		// Set the file-not-found custom dialog
		builder.setView(dialogView);

		fnfAlertDialog = builder.create();

		DialogWindowHelper.apply(0, fnfAlertDialog.getWindow());

		// Initialize the file-not-found custom dialog's component
		tvErrorTitle = dialogView.findViewById(R.id.tvErrorTitle);
		tvErrorDescription = dialogView.findViewById(R.id.tvErrorDscp);
		okButton = dialogView.findViewById(R.id.btnOk);

		tvErrorTitle.setText("FILE NOT FOUND.");
		tvErrorDescription.setText("The file is either missing or in an incorrect format. Please try again later.");

		okButton.setOnClickListener(v -> {
			AppSession.selectedMenu = "";
			Intent intent = new Intent(ByLaw.this.getApplicationContext(), MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("INTENT_CURRENT_FRAGMENT", 0);
			startActivity(intent);

			fnfAlertDialog.dismiss();
		});

		// Display the file-not-found dialog
		fnfAlertDialog.show();
		fnfAlertDialog.setCancelable(false);
		fnfAlertDialog.setCanceledOnTouchOutside(false);
		// <-- Dialog End -->
	}

	/**
	 * Opens the link on a worker thread and returns a buffered stream for an HTTP 200 reply. Any
	 * other status, or an IOException, returns null, and onPostExecute then shows the
	 * file-not-found dialog.
	 */
	public final class PdfLoadTask extends AsyncTask<String, Void, InputStream> {
		@Override
		public InputStream doInBackground(String[] params) {
			InputStream inputStream = null;

			try {
				URL url = new URL(params[0]);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();

				// HttpURLConnection does not follow redirects from http to https, so such a
				// redirect gives a non-200 status and null here.
				if (connection.getResponseCode() == 200) {
					inputStream = new BufferedInputStream(connection.getInputStream());
				} else {
					connection.disconnect();
				}

			} catch (IOException e) {
				return inputStream;
			}

			return inputStream;
		}

		@Override
		public void onPostExecute(InputStream result) {
			if (result == null) {
				showFileNotFoundDialog();
				return;
			}
			// PDFView reads the open stream; the settings below give vertical scrolling, pages
			// fitted to the view width, fling and snapping to whole pages.
			PDFView.Configurator configurator = pdfView.fromStream(result);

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
			configurator.load();
		}
	}
}
