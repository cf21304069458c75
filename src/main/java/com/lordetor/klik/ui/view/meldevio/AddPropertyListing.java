/*
 * Shows the signed-in user's properties and links to the add-property screen. onCreate resolves
 * cssUniqueKey and strPhoneID from two preference files, requesting an FCM token when no PhoneID
 * is stored. onResume then starts LoadPropertiesTask: onPreExecute sets strStatus to "success" and
 * shows loadingDialog, doInBackground runs the blocking GET in loadProperties to rebuild
 * propertyList, and onPostExecute closes the dialog and either shows a toast or binds the list to
 * a PropertyAdapter. The list binding also switches between the recycler and the empty-state
 * views.
 */
package com.lordetor.klik.ui.view.meldevio;

import okhttp3.Response;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import java.util.concurrent.TimeUnit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.MeldevioActivity;
import com.lordetor.klik.ui.view.meldeVioKotlin.CSSAddPropertyActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.meldevio.LoadingDialog;
import app.meldevio.PropertyAdapter;
import app.meldevio.ScrollLogListener3;
import app.meldevio.UserProfile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.plot.AppSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class AddPropertyListing extends AppCompatActivity {

    public TextView tvTitle;
    public LinearLayout emptyLayout,llRecycler;
    public TextView emptyText;
    public Button btnAddProperty;
    public ImageView btnBack, imgAddProperty;
    public RecyclerView mRecyclerView;
    public LoadingDialog loadingDialog;
    /**
     * These are written by the static loadProperties through the instance it is given, so after a
     * load they hold the last parsed array and row.
     */
    public JSONArray jsonArray;
    public JSONObject jsonObject;

    public String cssUniqueKey, strPhoneID;
    /**
     * Replaced with a new list at the start of every load, so the adapter built in onPostExecute
     * only sees rows from that load.
     */
    public ArrayList<UserProfile> propertyList;
    /**
     * strStatus is reset to "success" before each load and set to "" only when an exception
     * escapes loadProperties; onPostExecute branches on "", "0" and anything else.
     */
    public String strStatus, phoneNumber, setUserKey2 ;

    public SharedPreferences preferences;
    public SharedPreferences appSetting;

    // Fetches the user's properties from the server into propertyList
    public static void loadProperties(AddPropertyListing listing) {
        new OkHttpClient();
        // permitAll lifts StrictMode's thread policy for the calling thread, so the blocking
        // execute below is not flagged as network on the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each of connect, read and write may take up to 180 seconds, so a stalled server can keep
        // the loading dialog open for minutes.
        builder.connectTimeout(180, TimeUnit.SECONDS);
        builder.readTimeout(180, TimeUnit.SECONDS);
        builder.writeTimeout(180, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        // Both query values come from onCreate. strPhoneID may still be unset here if the FCM
        // token callback has not yet run.
        String WsURL = "https://www.property-portal.example/cssmainapi-core/api/CssEcomUser/GetUserInfo2?cssuniquekey="
                + listing.cssUniqueKey + "&phoneid=" + listing.strPhoneID + "";
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(WsURL);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();

        // The list is replaced before the request is sent, so a failed request leaves it empty
        // rather than still holding the previous rows.
        listing.propertyList = new ArrayList<>();
        try {
            // execute blocks this thread until a response arrives or a timeout fires.
            Response response = client.newCall(request).execute();
            String json = response.body().string();
            // The body must be a top-level JSON array; any other shape throws JSONException, which
            // the catch below handles.
            listing.jsonArray = new JSONArray(json);
            // An empty array leaves propertyList empty, and onPostExecute then shows the
            // empty-state message.
            if (listing.jsonArray.length() > 0) {
                for (int i = 0; i < listing.jsonArray.length(); i++) {

                    String deptcode;
                    String servername;
                    String databasename;
                    String dbusername;
                    String subscribername;
                    String deptdscp;
                    String lotno;
                    String serverurl;
                    String userlevel;

                    listing.jsonObject = listing.jsonArray.getJSONObject(i);

                    // getString throws when a key is missing. Because the catch sits outside the
                    // loop, one bad row ends parsing for all later rows, while rows added before
                    // it are kept.
                    deptcode = listing.jsonObject.getString("deptcode");
                    servername = listing.jsonObject.getString("servername");
                    databasename = listing.jsonObject.getString("databasename");
                    dbusername = listing.jsonObject.getString("dbusername");
                    listing.jsonObject.getString("dbpassword");
                    subscribername = listing.jsonObject.getString("subscribername");
                    serverurl = listing.jsonObject.getString("serverurl");
                    String partyID = listing.jsonObject.getString("partyid");
                    String contactID = listing.jsonObject.getString("contactid");

                    String loginUsername = listing.jsonObject.getString("username");
                    String password = listing.jsonObject.getString("password");
                    deptdscp = listing.jsonObject.getString("deptdscp");
                    lotno = listing.jsonObject.getString("lotno");
                    userlevel = listing.jsonObject.getString("userlevel");
                    String subMemberContactID = listing.jsonObject.getString("submembercontactid");
                    String cssUserID = listing.jsonObject.getString("cssuserid");
                    listing.jsonObject.getString("errormessage");

                    // Every argument is a String, so a swap against the UserProfile constructor's
                    // parameter order still compiles; keep this order matched to it.
                    UserProfile userProperty = new UserProfile(deptcode, servername, databasename, dbusername,
                            subscribername, serverurl, partyID, contactID, loginUsername, password,
                            deptdscp, lotno, userlevel, subMemberContactID, cssUserID);

                    listing.propertyList.add(userProperty);

                }
            }
        } catch (Exception e) {
            // Exceptions are handled here and do not reach doInBackground's catch, so strStatus
            // stays "success" and onPostExecute shows whatever rows were added.
            Toast.makeText(listing, "Oops. Something went wrong. Please try again later.",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_property_listing);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnAddProperty = (Button) findViewById(R.id.btnAddProperty);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        imgAddProperty = (ImageView) findViewById(R.id.btnAddProperty2);
        emptyText = (TextView) findViewById(R.id.tvNoContactAvailable);
        emptyLayout = (LinearLayout) findViewById(R.id.llNoContactAvailable);
        llRecycler = (LinearLayout) findViewById(R.id.llrcRecycler);

        mRecyclerView = (RecyclerView) findViewById(R.id.rcRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));

        tvTitle.setText("Manage Property");
        btnAddProperty.setText("Add Property");

        // spUserSettings holds this screen's settings; KEY_KLIK_SHARED_PREF supplies the phone
        // number and user key that can override them.
        appSetting = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        preferences = getSharedPreferences("KEY_KLIK_SHARED_PREF", Context.MODE_PRIVATE);
        appSetting.getString("Deptcode", "");
        appSetting.getString("ServerName", "");
        appSetting.getString("Databasename", "");
        appSetting.getString("Serverurl", "");
        appSetting.getString("Lotno", "");
        appSetting.getString("Userlevel", "");
        appSetting.getString("LoginUserName", "");
        appSetting.getString("Cssuserid", "");

        // A non-empty user key from the other file replaces this value below and is also written
        // back to spUserSettings, so later reads agree.
        cssUniqueKey = appSetting.getString("CssUniquekey", "");
        phoneNumber = preferences.getString("KEY_PHONE_NO_SHARED_PREF", "");
        setUserKey2 = preferences.getString("KEY_USER_SHARED_PREF", "");

        // The phone number is copied only when present, so an empty value never overwrites a
        // stored one.
        if (!phoneNumber.equals("")) {
            appSetting.edit().putString("PhoneNo", phoneNumber).apply();
        }

        if (!setUserKey2.equals("")) {
            appSetting.edit().putString("CssUniquekey", setUserKey2).apply();
            cssUniqueKey = setUserKey2;
        }

            // The FCM token is cached as PhoneID. When it is missing, the token is requested
            // asynchronously and may arrive after onResume's first load has been sent; later loads
            // read the stored value.
            strPhoneID  = appSetting.getString("PhoneID", "");
        if (strPhoneID .equals("")) {
            FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public final void onComplete(Task<String> task) {
                    // On failure nothing is stored, so the next onCreate requests the token again.
                    if (!task.isSuccessful()) {
                        return;
                    }

                    // Get new FCM registration token
                    strPhoneID  = task.getResult();
                    appSetting.edit().putString("PhoneID", strPhoneID ).apply();

                    }
                });
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        // The text button and the image button both open the same add-property screen.
        btnAddProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(AddPropertyListing.this, CSSAddPropertyActivity. class);
                startActivity(intent);
            }
        });

        imgAddProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(AddPropertyListing.this, CSSAddPropertyActivity.class);
                startActivity(intent);
            }
        });
    }

    // Always goes back to the e-community screen, closing this one and any screens above it
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(AddPropertyListing.this, MeldevioActivity. class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The inner class keeps a reference to the activity to reach its fields; the annotation only
     * silences the lint warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    public final class LoadPropertiesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... voids) {
            try {
                AddPropertyListing.loadProperties(AddPropertyListing.this);
            }  catch (Exception e) {
                // An empty status makes onPostExecute show the no-connection toast instead of
                // binding the list.
                strStatus = "";
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public final void onPostExecute(Void unused) {

                // The dialog is closed first so that it goes away on every outcome below.
                loadingDialog.cancel();

                if (strStatus.equals("")) {
                    Toast.makeText(AddPropertyListing.this, "No internet connection. Please check your internet connection.",
                            Toast.LENGTH_LONG).show();
                } else {
                    if (strStatus.equals("0")) {
                        Toast.makeText(AddPropertyListing.this, "Oops. Something went wrong. Please try again later.",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Empty list: hide the recycler and its container and show the message.
                        // Otherwise do the reverse. The adapter is attached in both cases.
                        if (propertyList.isEmpty()) {
                            mRecyclerView.setVisibility(View.GONE);
                            llRecycler.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            llRecycler.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            emptyText.setVisibility(View.GONE);
                        }

                        // A new adapter wraps the current propertyList on each load.
                        PropertyAdapter propertyAdapter = new PropertyAdapter(AddPropertyListing.this, propertyList);

                        propertyAdapter.notifyDataSetChanged();
                        mRecyclerView.setAdapter(propertyAdapter);
                        mRecyclerView.addOnScrollListener(new ScrollLogListener3());
                    }
                }
            }

        @Override
        public final void onPreExecute() {
            System.gc();
            // Resetting the status here stops a previous failure's "" from carrying over into this
            // run.
            strStatus = "success";

                // A new dialog is made for each run; onResume checks this field's isShowing to
                // decide whether to start another load.
                loadingDialog = new LoadingDialog(AddPropertyListing.this);
            loadingDialog.show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A load still running (its dialog showing) fills the list itself; a second one would
        // share its list and dialog.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // The thread pool executor runs the task in parallel instead of queuing it behind
            // other AsyncTasks on the default serial executor.
            new LoadPropertiesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Set on every resume; AddPropertyProjectList clears it when its back action runs.
        AppSession.propertyListingOpen = true;
    }

}
