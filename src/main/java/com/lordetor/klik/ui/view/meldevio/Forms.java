/*
 * Shows an activity with three segments; each segment fetches a list from a JSON web API and shows
 * it in one RecyclerView. onCreate reads the request values from the spUserSettings preferences.
 * Each of three AsyncTask subclasses shows a LoadingDialog, calls a static fetch method on a pool
 * thread, then picks the visible layout from the status string that method left. The fetch methods
 * post with OkHttp, parse the reply into shared fields and set status to "99" on success or "-99"
 * on any caught exception. AppSession.formsTab picks the first segment, and later segment changes
 * start a new task through the listener set in onResume.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.lordetor.klik.android.R;

import base.BaseActivity;

import util.ApiUrlBuilder;

import app.meldevio.ExceptionLogger;
import app.meldevio.FormAdapter;
import app.meldevio.FormDownloadItem;
import app.meldevio.FormHistoryAdapter;
import app.meldevio.FormHistoryItem;
import app.meldevio.FormsDownloadAdapter;
import app.meldevio.LoadingDialog;
import app.meldevio.NameHolder;
import app.meldevio.ScrollLogListener2;
import app.meldevio.ScrollLogListener5;
import app.meldevio.ScrollLogListener8;

import java.io.IOException;
import java.util.ArrayList;

import network.RequestBodyFactory;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import app.plot.AppSession;

public class Forms extends BaseActivity {
	public static final int defaultIndex = 0;
	public TextView titleView;
	public SegmentedButton formsButton, eFormsButton, eFormHistoryButton;
	public ImageView backButton;
	public LinearLayout noContentLayout, listLayout;
	public RecyclerView recyclerView;
	public TextView noContentView;
	public SegmentedButtonGroup buttonGroup;
	public LoadingDialog loadingDialog;
	/**
	 * Each of the three item lists is rebuilt on every load: formItems in onPostExecute, the other
	 * two in onPreExecute before the fetch appends to them.
	 */
	public ArrayList<NameHolder> formItems;
	public ArrayList<FormDownloadItem> downloadItems;
	public ArrayList<FormHistoryItem> submissionItems;
	/**
	 * Scratch state written by the fetch methods on the worker thread and, for FormListTask, read
	 * again on the UI thread; listItems holds the inner array of one history entry.
	 */
	public JSONArray jsonArray, listItems;
	public JSONObject  currentJson;
	/**
	 * status carries the result of the last fetch: "" before the fetch, "99" on success, "-99"
	 * when the request or parsing threw.
	 */
	public String selectedFilter, status, responseBody, deptCode,
			serverName, dbName, serverUrl, lotNo, partyId, contactId,
			cssUserId, cssUniqueKey;
	/**
	 * Loop counter shared by FormListTask.onPostExecute and the download and history fetch loops,
	 * so two tasks running at once write the same counter.
	 */
	public int index;
	public SharedPreferences prefs;


	/**
	 * Loads the e-forms list. Unlike the other two tasks, it parses the JSON in onPostExecute on
	 * the UI thread; the fetch only stores the raw array.
	 */
	public final class FormListTask extends AsyncTask<Void, String, Void> {
		@Override
		public final Void doInBackground(Void... params) {
			try {
				fetchFormList(Forms.this);
			} catch (Exception e) {
				// An exception escaping the fetch leaves status empty, which onPostExecute handles
				// through its final branch.
				status = "";
			}
			return null;
		}
		@Override
		public final void onPreExecute() {
			System.gc();
			loadingDialog = new LoadingDialog(Forms.this);
			loadingDialog.show();
			// status is reset before the fetch so a value left by an earlier task cannot decide
			// this task's branch.
			status = "";
		}
		@Override
		public final void onPostExecute(Void result) {
			loadingDialog.cancel();
			if (status.equals("0")) {
				Toast.makeText(Forms.this, "We encountered an unexpected problem. Please try again later.", Toast.LENGTH_LONG).show();
				onBackPressed();
			} else if (status.equals("-99")) {
				// Request or parsing failed
				recyclerView.setVisibility(View.GONE);
			} else {
				recyclerView.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.VISIBLE);
				noContentLayout.setVisibility(View.GONE);
				noContentView.setVisibility(View.GONE);
				// This branch has no empty-list case: an empty reply still installs an adapter
				// with no rows and hides the no-content layout.
				formItems = new ArrayList<>();
				try {
					// getString throws when a key is missing, which ends the loop through the
					// empty catch below; rows parsed before that point are kept. For example, if
					// the third object lacks "formname", two rows are shown.
					for(index = 0; index < jsonArray.length(); index++){
						currentJson = jsonArray.getJSONObject(index);
						String deptCode = currentJson.getString("deptcode");
						String formName = currentJson.getString("formname");
						String errorMessage = currentJson.getString("errormessage");
						// Only formname reaches the list; deptcode and errormessage are read but
						// unused, though a missing key still stops the loop.
						formItems.add(new NameHolder(formName));
					}
				} catch (Exception e) {
				}
				RecyclerSwipeAdapter<RecyclerView.ViewHolder> itemAdapter = new FormAdapter(Forms.this, formItems);
				itemAdapter.notifyDataSetChanged();
				// setAdapter comes after notifyDataSetChanged, so the RecyclerView takes its rows
				// from the new adapter when it is attached.
				recyclerView.setAdapter(itemAdapter);
				// Clearing first keeps listeners from earlier loads from piling up on the shared
				// RecyclerView.
				recyclerView.clearOnScrollListeners();
				recyclerView.addOnScrollListener(new ScrollLogListener8());
			}
		}
	}

	/**
	 * Posts deptCode and the connection settings to GetFormList and stores the reply as a
	 * JSONArray in forms.jsonArray. It runs on the worker thread and writes the caller's fields
	 * directly.
	 */
	public static void fetchFormList(Forms forms) {
		StrictMode.ThreadPolicy policy = new StrictMode.
				ThreadPolicy.Builder().permitAll().build();
		// Sets a permit-all StrictMode policy on the calling thread before the blocking network
		// call below.
		StrictMode.setThreadPolicy(policy);
		OkHttpClient.Builder getMainClientBuilder;
		getMainClientBuilder = new OkHttpClient().newBuilder();
		OkHttpClient MainClientBuilder = getMainClientBuilder.build();
		MediaType JSON = MediaType.parse("application/json");
		// The prefix ends inside the open Deptcode string; RequestBodyFactory.create receives it
		// with deptCode, the closing suffix and the JSON media type. The values are inserted into
		// the text as they are.
		StringBuilder DATA0 = new StringBuilder("{\r\n" +
				"  \"connection\": {\r\n" +
				"    \"servername\": \"" + forms.serverName + "\",\r\n" +
				"    \"dbname\": \"" + forms.dbName + "\",\r\n" +
				"    \"dbusername\": \"\",\r\n" +
				"    \"dbpassword\": \"\"\r\n" +
				"  },\r\n" +
				"  \"Deptcode\": \"");
		RequestBody body0 = RequestBodyFactory.create(DATA0, forms.deptCode, "\"\r\n}", JSON);
		Request.Builder builder0 = new Request.Builder();
		// setUrl receives the stored server URL, the endpoint path and the builder that the
		// request is built from.
		ApiUrlBuilder.setUrl(new StringBuilder(), forms.serverUrl, "/CSSMAINAPI-CORE/api/eForm/GetFormList", builder0);
		builder0.method("POST", body0);
		builder0.addHeader("Content-Type", "application/json");
		Request request0 = builder0.build();
		try {
			Call call = MainClientBuilder.newCall(request0);
			// execute blocks this thread until the reply arrives. A body that is not a JSON array
			// makes the JSONArray constructor throw, which sets "-99".
			ResponseBody responseBody = call.execute().body();
			forms.responseBody = responseBody.string();
			forms.jsonArray = new JSONArray(forms.responseBody);
			forms.status = "99";
		} catch (IOException ex) {
			forms.status = "-99";
			ExceptionLogger.logException(ex, "notificationdr");
		} catch (Exception ex) {
			forms.status = "-99";
			ExceptionLogger.logException(ex, "notificationdr");
		}
	}

	/**
	 * Loads the downloadable forms shown on segment 0; onPreExecute must create downloadItems
	 * before the fetch appends to it.
	 */
	public final class DownloadListTask extends AsyncTask<Void, String, Void> {
		@Override
		public final Void doInBackground(Void... params) {
			try {
				fetchDownloadList(Forms.this);
			} catch (Exception e) {
				status = "";
			}
			return null;
		}
		@Override
		public final void onPreExecute() {
			System.gc();
			loadingDialog = new LoadingDialog(Forms.this);
			loadingDialog.show();
			status = "";
			downloadItems = new ArrayList<>();
		}
		@Override
		public final void onPostExecute(Void result) {
			loadingDialog.cancel();
			if (status.equals("0")) {
				Toast.makeText(Forms.this, "We encountered an unexpected problem. Please try again later.", Toast.LENGTH_LONG).show();
				onBackPressed();
			} else if (status.equals("-99")) {
				// Request or parsing failed
				recyclerView.setVisibility(View.GONE);
			} else if(downloadItems.isEmpty()) {
				recyclerView.setVisibility(View.GONE);
				listLayout.setVisibility(View.GONE);
				noContentLayout.setVisibility(View.VISIBLE);
				noContentView.setVisibility(View.VISIBLE);
				noContentView.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
			} else {
				recyclerView.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.VISIBLE);
				noContentLayout.setVisibility(View.GONE);
				noContentView.setVisibility(View.GONE);
				RecyclerSwipeAdapter<RecyclerView.ViewHolder> itemAdapter = new FormsDownloadAdapter(Forms.this, downloadItems);
				itemAdapter.notifyDataSetChanged();
				recyclerView.setAdapter(itemAdapter);
				recyclerView.clearOnScrollListeners();
				recyclerView.addOnScrollListener(new ScrollLogListener2());
			}
		}
	}

	/**
	 * Posts cssUniqueKey and cssUserId to GetFormDownloadList_V2 and turns each array element into
	 * a FormDownloadItem appended to forms.downloadItems.
	 */
	public static void fetchDownloadList(Forms forms) {
		StrictMode.ThreadPolicy policy = new StrictMode.
				ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		OkHttpClient.Builder getMainClientBuilder;
		getMainClientBuilder = new OkHttpClient().newBuilder();
		OkHttpClient MainClientBuilder = getMainClientBuilder.build();
		MediaType JSON = MediaType.parse("application/json");
		StringBuilder DATA0 = new StringBuilder("{\n" +
				"  \"cssuniquekey\": \"" + forms.cssUniqueKey + "\",\n" +
				"  \"cssuserid\": \"");
		RequestBody body0 = RequestBodyFactory.create(DATA0, forms.cssUserId, "\"\n}", JSON);
		Request.Builder builder0 = new Request.Builder();
		ApiUrlBuilder.setUrl(new StringBuilder(), forms.serverUrl, "/CSSMAINAPI-CORE/api/eForm/GetFormDownloadList_V2", builder0);
		builder0.method("POST", body0);
		builder0.addHeader("Content-Type", "application/json");
		Request request0 = builder0.build();
		try {
			Call call = MainClientBuilder.newCall(request0);
			ResponseBody responseBody = call.execute().body();
			forms.responseBody = responseBody.string();
			forms.jsonArray = new JSONArray(forms.responseBody);
			// A missing key in any element throws and sets "-99". Items appended before that stay
			// in the list, but onPostExecute hides the list in that case.
			for(forms.index = 0; forms.index < forms.jsonArray.length(); forms.index++){
				forms.currentJson = forms.jsonArray.getJSONObject(forms.index);
				String fileDescription = forms.currentJson.getString("Filedscp");
				String fileUrl = forms.currentJson.getString("FileURL");
				String dateTime = forms.currentJson.getString("Datepost");
				String errorMessage = forms.currentJson.getString("errormessage");
				FormDownloadItem formDownloadItem = new FormDownloadItem(fileDescription, fileUrl, dateTime);
				forms.downloadItems.add(formDownloadItem);
			}
			// "99" is set only after every element has parsed.
			forms.status = "99";
		} catch (IOException ex) {
			forms.status = "-99";
			ExceptionLogger.logException(ex, "notificationdr");
		} catch (Exception ex) {
			forms.status = "-99";
			ExceptionLogger.logException(ex, "notificationdr");
		}
	}

	/**
	 * Loads the submission history shown on segment 2, building a flat list of rows from a nested
	 * reply.
	 */
	public final class SubmissionHistoryTask extends AsyncTask<Void, String, Void> {
		@Override
		public final Void doInBackground(Void... params) {
			try {
				fetchSubmissionHistory(Forms.this);
			} catch (Exception e) {
				status = "";
			}
			return null;
		}
		@Override
		public final void onPreExecute() {
			System.gc();
			loadingDialog = new LoadingDialog(Forms.this);
			loadingDialog.show();
			status = "";
			submissionItems = new ArrayList<>();
		}
		@Override
		public final void onPostExecute(Void result) {
			loadingDialog.cancel();
			if (status.equals("0")) {
				Toast.makeText(Forms.this, "We encountered an unexpected problem. Please try again later.", Toast.LENGTH_LONG).show();
				onBackPressed();
			} else if (status.equals("-99")) {
				// Request or parsing failed
				recyclerView.setVisibility(View.GONE);
			} else if(submissionItems.isEmpty()) {
				recyclerView.setVisibility(View.GONE);
				listLayout.setVisibility(View.GONE);
				noContentLayout.setVisibility(View.VISIBLE);
				noContentView.setVisibility(View.VISIBLE);
				noContentView.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
			} else {
				recyclerView.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.VISIBLE);
				noContentLayout.setVisibility(View.GONE);
				noContentView.setVisibility(View.GONE);
				RecyclerSwipeAdapter<RecyclerView.ViewHolder> itemAdapter = new FormHistoryAdapter(Forms.this, submissionItems);
				itemAdapter.notifyDataSetChanged();
				recyclerView.setAdapter(itemAdapter);
				recyclerView.clearOnScrollListeners();
				recyclerView.addOnScrollListener(new ScrollLogListener5());
			}
		}
	}

	/**
	 * Posts the connection settings with deptCode, partyId, contactId and lotNo to
	 * ViewFormListSubmission. Each outer entry holds a "Lists" string that is parsed as a second
	 * JSON array.
	 */
	public static void fetchSubmissionHistory(Forms forms) {
		StrictMode.ThreadPolicy policy = new StrictMode.
				ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		OkHttpClient.Builder getMainClientBuilder;
		getMainClientBuilder = new OkHttpClient().newBuilder();
		OkHttpClient MainClientBuilder = getMainClientBuilder.build();
		MediaType JSON = MediaType.parse("application/json");
		StringBuilder DATA0 = new StringBuilder("{\r\n" +
				"  \"connection\": {\r\n" +
				"    \"servername\": \"" + forms.serverName + "\",\r\n" +
				"    \"dbname\": \"" + forms.dbName + "\",\r\n" +
				"    \"dbusername\": \"\",\r\n" +
				"    \"dbpassword\": \"\",\r\n" +
				"    \"serverurl\": \"" + forms.serverUrl + "\"\r\n" +
				"  },\r\n" +
				"  \"deptcode\": \"" + forms.deptCode + "\",\r\n" +
				"  \"partyid\": \"" + forms.partyId + "\",\r\n" +
				"  \"contactid\": \"" + forms.contactId + "\",\r\n" +
				"  \"lotno\": \"");
		RequestBody body0 = RequestBodyFactory.create(DATA0, forms.lotNo, "\"\r\n}", JSON);
		Request.Builder builder0 = new Request.Builder();
		ApiUrlBuilder.setUrl(new StringBuilder(), forms.serverUrl, "/CSSMAINAPI-CORE/api/eForm/ViewFormListSubmission", builder0);
		builder0.method("POST", body0);
		builder0.addHeader("Content-Type", "application/json");
		Request request0 = builder0.build();
		try {
			Call call = MainClientBuilder.newCall(request0);
			ResponseBody responseBody = call.execute().body();
			forms.responseBody = responseBody.string();
			forms.jsonArray = new JSONArray(forms.responseBody);
			// Each inner item becomes one FormHistoryItem that carries its outer entry's Dateentry
			// as a header. For example, outer entries with 3 and 1 inner items give 4 rows, the
			// first three sharing one header.
			for(forms.index = 0; forms.index < forms.jsonArray.length(); forms.index++){
				forms.currentJson = forms.jsonArray.getJSONObject(forms.index);
				String dateTimeHeader = forms.currentJson.getString("Dateentry");
				String errorMessage= forms.currentJson.getString("errormessage");
				String lists = forms.currentJson.getString("Lists");
				// currentJson is overwritten by the inner loop, so the outer entry's values must
				// all be read before this line.
				forms.listItems = new JSONArray(lists);
				for(int index2 = 0; index2 < forms.listItems.length(); index2++) {
					forms.currentJson = forms.listItems.getJSONObject(index2);
					String itemId = forms.currentJson.getString("Itemid");
					String deptCode = forms.currentJson.getString("Deptcode");
					String partyId = forms.currentJson.getString("Partyid");
					String contactId = forms.currentJson.getString("Contactid");
					String lotNo = forms.currentJson.getString("Lotno");
					String docNo = forms.currentJson.getString("Docno");
					String dateTime = forms.currentJson.getString("Dateentry");
					String taskId = forms.currentJson.getString("Taskid");
					// This local status only shadows the activity field here; forms.status is
					// still set below.
					String status = forms.currentJson.getString("Status");
					String mStatusColorCode = forms.currentJson.getString("Statuscolorcode");
					String mStatusDescription = forms.currentJson.getString("StatusDscp");
					String mEventType = forms.currentJson.getString("Eventtype");
					String mEventDescription = forms.currentJson.getString("Eventdscp");

					// Seven of the values read above go into the row. getString on the others
					// still throws if a key is absent, which ends parsing with "-99".
					FormHistoryItem formHistoryItem = new FormHistoryItem(dateTimeHeader, docNo, dateTime, taskId, mStatusColorCode, mStatusDescription, mEventDescription);
					forms.submissionItems.add(formHistoryItem);
				}
			}
			forms.status = "99";
		} catch (IOException ex) {
			forms.status = "-99";
			ExceptionLogger.logException(ex, "notificationdr");
		} catch (Exception ex) {
			forms.status = "-99";
			ExceptionLogger.logException(ex, "notificationdr");
		}
	}


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forms);

		titleView = findViewById(R.id.tvTitle);
		formsButton = findViewById(R.id.segmentbtnForms);
		eFormsButton = findViewById(R.id.segmentbtnEForms);
		eFormHistoryButton = findViewById(R.id.segmentbtnEFormHistory);
		backButton = findViewById(R.id.btnBack);
		recyclerView = findViewById(R.id.rcRecyler);
		buttonGroup = findViewById(R.id.sgButtonGroup);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		noContentView = findViewById(R.id.tvNoContactAvailable);
		noContentLayout = findViewById(R.id.llNoContactAvailable);
		listLayout = findViewById(R.id.llrcRecyler);

		titleView.setText("Forms");
		formsButton.setText("Forms");
		eFormsButton.setText("e-Forms");
		eFormHistoryButton.setText("e-Forms History");

		// Missing preference keys fall back to "", so a fresh install sends empty strings rather
		// than failing here.
		prefs = getSharedPreferences("spUserSettings", MODE_PRIVATE);
		deptCode = prefs.getString("Deptcode", "");
		serverName = prefs.getString("ServerName", "");
		dbName = prefs.getString("Databasename", "");
		serverUrl = prefs.getString("Serverurl", "");
		lotNo = prefs.getString("Lotno", "");
		prefs.getString("Userlevel", "");
		prefs.getString("LoginUserName", "");
		partyId = prefs.getString("Partyid", "");
		contactId = prefs.getString("Contactid", "");
		prefs.getString("Submembercontactid", "");
		cssUserId = prefs.getString("Cssuserid", "");
		cssUniqueKey = prefs.getString("CssUniquekey", "");

		// Segment positions: 0 = forms, 1 = e-forms, 2 = e-forms history
		if(AppSession.formsTab !=null && AppSession.formsTab.equals("loadhistory")) {
			buttonGroup.setPosition(2, true);
			AppSession.formsTab = "loadhistory";
			new Forms.SubmissionHistoryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else if(AppSession.formsTab !=null && AppSession.formsTab.equals("loaddownload")) {
			buttonGroup.setPosition(1, true);
			AppSession.formsTab = "loaddownload";
			// Segment 1 is the "loaddownload" tab, yet it runs FormListTask; segment 0
			// ("loadform") runs DownloadListTask. The listener in onResume uses the same pairing.
			new Forms.FormListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			AppSession.formsTab = "loadform";
			new Forms.DownloadListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public final void onBackPressed() {
		System.gc();
		finish();
		super.onBackPressed();
	}

	@Override
	public final void onResume() {
		super.onResume();

		// The listener is set again on every resume, replacing the previous one. Each position
		// change starts a new task without stopping one still running, and all of them write the
		// same activity fields.
		buttonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
			@Override
			public void onPositionChanged(int position) {
				if (position == 0) {
					selectedFilter = "loadform";
					AppSession.formsTab = "loadform";
					new Forms.DownloadListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else if (position == 1) {
					selectedFilter = "loaddownload";
					AppSession.formsTab = "loaddownload";
					new Forms.FormListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					selectedFilter = "loadhistory";
					AppSession.formsTab = "loadhistory";
					new Forms.SubmissionHistoryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		});
	}
}
