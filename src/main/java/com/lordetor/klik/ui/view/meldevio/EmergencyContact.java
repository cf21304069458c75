/*
 * Lists emergency contact groups for the signed-in user and requests the phone-call permission.
 * onCreate reads the server URL, user id and unique key from preferences and POSTs them as JSON
 * from the main thread. It turns the returned array into one ItemGroup per distinct contact type
 * and switches between the list and a "no content" placeholder. An HTML reply brings up an error
 * dialog that cannot be cancelled, and other failures show a toast. Each onResume runs a Dexter
 * check for CALL_PHONE, and the permission callback handles request code 1.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.meldevio.EmergencyContactAdapter;
import app.meldevio.EmergencyContactDismissListener;
import app.meldevio.ItemGroup;
import app.meldevio.PermissionRationaleListener;
import app.meldevio.ScrollLogListenerD;

import com.karumi.dexter.Dexter;
import com.lordetor.klik.android.R;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.ArrayList;

import network.RequestBodyFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import util.ApiUrlBuilder;
import util.DialogWindowHelper;

public class EmergencyContact extends BaseActivity {

    public String serverUrl;
    public String contactType;
    /**
     * Loop counters are kept as fields. groupIndex is the inner counter for the duplicate-type
     * scan.
     */
    public int index;
    public int groupIndex;

    public String errorMessage;

    public ArrayList<ItemGroup> contactArrayList;

    public JSONObject jsonObject;

    public ImageView backBtn;

    public RecyclerView mRecyclerView;

    public LinearLayout llNoContactAvailable;
    public TextView tvNoContactAvailable;
    public LinearLayout llrvEmergencyContactParent;

    public AlertDialog dialog;
    public View dialogView;

    public static SharedPreferences sharedPreferences;
    public String userId, uniqueKey;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);

        sharedPreferences = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        backBtn = findViewById(R.id.btnBack);
        mRecyclerView = findViewById(R.id.rvEmergencyContactParent);
        tvNoContactAvailable = findViewById(R.id.tvNoContactAvailable);
        llNoContactAvailable = findViewById(R.id.llNoContactAvailable);
        llrvEmergencyContactParent = findViewById(R.id.llrvEmergencyContactParent);
        TextView title = findViewById(R.id.tvTitle);

        title.setText("Emergency Contact");

        sharedPreferences.getString("ServerName", "");
        sharedPreferences.getString("Databasename", "");
        // Missing preferences default to empty strings, so the request is still sent, with empty
        // values.
        serverUrl = sharedPreferences.getString("Serverurl", "");
        sharedPreferences.getString("Deptcode", "");
        userId = sharedPreferences.getString("Cssuserid", "");
        uniqueKey = sharedPreferences.getString("CssUniquekey", "");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        contactArrayList = new ArrayList<>();
        mRecyclerView.removeAllViews();
        contactArrayList.clear();
        // This relaxes StrictMode for the thread so the blocking network call later in onCreate is
        // allowed on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        OkHttpClient client = clientBuilder.build();

        MediaType mediaType = MediaType.parse("application/json");
        // The builder and the suffix hold the text around the stored unique key and user id for a
        // two-field JSON object. Both values are appended into that text as they are.
        RequestBody body = RequestBodyFactory.create(
                new StringBuilder("{\n  \"cssuniquekey\": \"").append(uniqueKey)
                        .append("\",\n  \"cssuserid\": \""),
                userId,
                "\"\n}",
                mediaType
        );
        Request.Builder RequestBuilder = new Request.Builder();
        // The stored server base and the endpoint path go to ApiUrlBuilder along with the request
        // builder. The URL must be set before build() below, or OkHttp throws.
        ApiUrlBuilder.setUrl(new StringBuilder(""), serverUrl, "/CSSMAINAPI-CORE/api/CssEcomContactList/GetContactList_V2", RequestBuilder);
        RequestBuilder.method("POST", body);
        RequestBuilder.addHeader("Content-Type", "application/json");

        Request request = RequestBuilder.build();

        String responseData;
        try {
            // The response status is ignored, so the only check on the reply is whether its body
            // parses as a JSON array.
            responseData = client.newCall(request).execute().body().string();

            JSONArray jsonArray = new JSONArray(responseData);

            for (index = 0; index < jsonArray.length(); index++) {
                try {
                    jsonObject = jsonArray.getJSONObject(index);
                    contactType = jsonObject.getString("contacttype").trim();
                    errorMessage = jsonObject.getString("errormessage");

                    // has acts as a flag that is "true" when a group with this contact type
                    // already exists and "" when none does.
                    String has = "";

                    // This is a linear scan of the groups built so far. For example, types A, B, A
                    // produce two groups, A then B, in the order they were first seen.
                    if (contactArrayList.size()>=1){
                        for (groupIndex = 0; groupIndex<contactArrayList.size(); groupIndex++){
                            // The match is exact and case-sensitive on the trimmed type, so "Fire"
                            // and "fire" become separate groups.
                            if(contactArrayList.get(groupIndex).title.equals(contactType)){
                                has = "true";
                                break;
                            }
                        }
                    }

                    if(!has.equals("true")) {
                        // Each new group starts with an empty item list, and this loop adds
                        // nothing to it.
                        ArrayList contactArrayList2 = new ArrayList<>();
                        contactArrayList.add(new ItemGroup(contactType, contactArrayList2));
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
                }
            }

            // The placeholder appears for an empty array and also when every entry failed to
            // parse.
            if (contactArrayList.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                llrvEmergencyContactParent.setVisibility(View.GONE);
                llNoContactAvailable.setVisibility(View.VISIBLE);
                tvNoContactAvailable.setVisibility(View.VISIBLE);
                tvNoContactAvailable.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                llrvEmergencyContactParent.setVisibility(View.VISIBLE);
                llNoContactAvailable.setVisibility(View.GONE);
                tvNoContactAvailable.setVisibility(View.GONE);
            }

            LinearLayoutManager layoutManagerParent = new LinearLayoutManager(getApplicationContext(),
                    LinearLayoutManager.VERTICAL, false);

            mRecyclerView.setLayoutManager(layoutManagerParent);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            EmergencyContactAdapter mAdapter = new EmergencyContactAdapter(contactArrayList, getApplicationContext());
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnScrollListener(new ScrollLogListenerD());

        } catch (Exception e) {
            // The server answered with an HTML page instead of JSON
            if(e.toString().equals("org.json.JSONException: Value <!DOCTYPE of type java.lang.String cannot be converted to JSONArray")) {
                dialogView = LayoutInflater.from(EmergencyContact.this).inflate(R.layout.errordialog, null);
                dialog = new AlertDialog.Builder(EmergencyContact.this)
                        .setView(dialogView)
                        .create();
                DialogWindowHelper.setWindowBackground(0 ,dialog.getWindow());

                TextView tvErrorDscp = dialogView.findViewById(R.id.tvErrorDscp);

                Button btnOk = dialogView.findViewById(R.id.btnOk);
                // The OK button is the only way out of the dialog, because back presses and
                // outside taps are disabled below.
                btnOk.setOnClickListener(new EmergencyContactDismissListener(this));

                dialog.show();
                // Setting these after show() still takes effect, because the dialog reads them
                // when a back press or outside tap occurs.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } else {
                Toast.makeText(this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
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
        // This runs on every resume, so the CALL_PHONE check repeats each time the user returns to
        // this screen.
        Dexter.withContext(this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionRationaleListener())
                .check();
    }

    @Override
    public final void onRequestPermissionsResult(int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE,
                                           @NonNull String[] PermissionsRequest, @NonNull int[] GrantResults) {
        super.onRequestPermissionsResult(MY_PERMISSIONS_REQUEST_READ_PHONE_STATE, PermissionsRequest, GrantResults);
        // Only request code 1 is handled here. Results for any other code go only to the
        // superclass.
        if (MY_PERMISSIONS_REQUEST_READ_PHONE_STATE == 1) {
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as not granted and shows the toast.
            if (GrantResults.length > 0 && GrantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(this, "Please allow permission.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
