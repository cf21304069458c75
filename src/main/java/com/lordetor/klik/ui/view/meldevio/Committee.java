/*
 * Lists the years for which a management committee exists, as a two-column grid. onCreate reads
 * the server URL and the CSS credentials from the spUserSettings preferences, posts them as JSON
 * and blocks on the reply before the screen appears. Each object in the returned array becomes a
 * CodeHolder holding its trimmed year, and CommitteeBoardAdapter renders the list. An empty result
 * swaps the grid for a no-content message. An HTML error page in place of JSON opens an error
 * dialog, and any other failure shows a toast.
 */
package com.lordetor.klik.ui.view.meldevio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.meldevio.CodeHolder;
import app.meldevio.CommitteeBoardAdapter;
import app.meldevio.CommitteeDismissListener;
import app.meldevio.ScrollLogListenerC;
import util.DialogWindowHelper;

import com.lordetor.klik.android.R;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Committee extends BaseActivity {

    public JSONObject item;
    public ImageView btnBack;
    public RecyclerView rvCommittee;
    /**
     * Static, so every instance shares it; onCreate overwrites it each time.
     */
    public static SharedPreferences preferences;
    public CommitteeBoardAdapter committeeCodeHolderAdapter;
    public ArrayList<CodeHolder> arrayList;
    public TextView tvTitle, tvNoAvailableContact;
    public LinearLayout llNoAvailableContact, llCommittee;
    /**
     * Loop index kept as a field; only the parse loop in onCreate uses it.
     */
    public int i;
    public String serverurl, year, cssuserid, cssuniquekey;
    public AlertDialog errordialog;
    public View errorlayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_committee);

        preferences = getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);

        btnBack = findViewById(R.id.btnBack);
        TextView tvYear = findViewById(R.id.tvYear);
        rvCommittee = findViewById(R.id.rvCommittee);
        tvTitle = findViewById(R.id.tvTitle);
        tvNoAvailableContact = findViewById(R.id.tvNoContactAvailable);
        llNoAvailableContact = findViewById(R.id.llNoContactAvailable);
        llCommittee = findViewById(R.id.llrvCommittee);

        tvTitle.setText("Committee");

        String servername = preferences.getString("ServerName", "");
        String databasename = preferences.getString("Databasename", "");
        serverurl = preferences.getString("Serverurl", "");
        String deptcode = preferences.getString("Deptcode", "");
        cssuserid = preferences.getString("Cssuserid", "");
        cssuniquekey = preferences.getString("CssUniquekey", "");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        arrayList = new ArrayList<>();
        arrayList.clear();

        System.gc();
        // Relaxing the thread policy lets the synchronous request below run on the main thread
        // inside onCreate; without it Android's default policy throws
        // NetworkOnMainThreadException.
        StrictMode.ThreadPolicy gfgPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(gfgPolicy);

        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json");
        // Builds a two-field JSON object by concatenation; values missing from preferences arrive
        // as empty strings because of the "" defaults above.
        RequestBody body = RequestBody.create(mediaType, "{\n" +
                "  \"cssuniquekey\": \"" + cssuniquekey + "\",\n" +
                "  \"cssuserid\": \"" + cssuserid + "\"\n" +
                "}");

        Request.Builder requestBuilder = new Request.Builder()
                .url(""+serverurl+"/CSSMAINAPI-CORE/api/Committee/ViewManagementCommitteeYearV3")
                .method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        Response response;

        try {
            response = client.newCall(request).execute();

            // The whole response body is read as a string and must be a top-level JSON array;
            // anything else throws into the outer catch.
            String data = response.body().string();
            JSONArray jsonArray = new JSONArray(data);

            for (i =0;i<jsonArray.length();i++){
                // Errors are caught per element, so a bad entry shows a toast and is skipped while
                // the rest still load: of three objects where one lacks "year", two cells appear.
                try{
                    item = jsonArray.getJSONObject(i);
                    year = item.getString("year").trim();
                    String duration = item.getString("duration");

                    arrayList.add(
                            new CodeHolder(year)
                    );

                }catch (Exception e){
                    Toast.makeText(this, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
                }
            }

            // Also reached when every element failed, in which case the no-content message shows
            // instead of the grid.
            if(arrayList.isEmpty()){
                rvCommittee.setVisibility(View.GONE);
                llCommittee.setVisibility(View.GONE);
                llNoAvailableContact.setVisibility(View.VISIBLE);
                tvNoAvailableContact.setVisibility(View.VISIBLE);
                tvNoAvailableContact.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            }else{
                rvCommittee.setVisibility(View.VISIBLE);
                llCommittee.setVisibility(View.VISIBLE);
                llNoAvailableContact.setVisibility(View.GONE);
                tvNoAvailableContact.setVisibility(View.GONE);
            }

            // The adapter is attached in both branches, so an empty list still gets an adapter and
            // a two-column layout manager.
            rvCommittee.setItemAnimator(new DefaultItemAnimator());
            committeeCodeHolderAdapter = new CommitteeBoardAdapter(arrayList, getApplicationContext());
            rvCommittee.setLayoutManager(new GridLayoutManager(this,2));
            rvCommittee.setAdapter(committeeCodeHolderAdapter);
            rvCommittee.addOnScrollListener(new ScrollLogListenerC());

        } catch (Exception e) {
            // An HTML page instead of a JSON array means the server returned an error page
            if ((""+e).equals("org.json.JSONException: Value <!DOCTYPE of type java.lang.String cannot be converted to JSONArray")) {
                // The dialog is built from the errordialog layout and made non-cancelable, so back
                // presses and outside touches do not dismiss it; the OK button's handling is left
                // to CommitteeDismissListener.
                errorlayout = LayoutInflater.from(Committee.this).inflate(R.layout.errordialog, null);
                errordialog = new AlertDialog.Builder(Committee.this).setView(errorlayout).create();
                DialogWindowHelper.setWindowBackground(0, errordialog.getWindow());
                TextView errordscp = (TextView) errorlayout.findViewById(R.id.tvErrorDscp);
                Button ok = (Button) errorlayout.findViewById(R.id.btnOk);

                ok.setOnClickListener(new CommitteeDismissListener(Committee.this));
                errordialog.show();
                errordialog.setCancelable(false);
                errordialog.setCanceledOnTouchOutside(false);
            } else {
                // Reached for any other failure, including a network error or a reply that is
                // neither an array nor an HTML page.
                Toast.makeText(this, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        System.gc();

        finish();

        super.onBackPressed();
    }
}
