/*
 * Lets the user pick a project when adding a property. onCreate fetches the project list
 * synchronously on the main thread, parses each JSON entry into a ProjectItem, switches between
 * the list and empty-state views, and binds a ProjectListAdapter2. Each edit of the search field
 * runs filter, which keeps the projects whose subscriber contains the text (ignoring case) and
 * swaps them into the adapter. Cancel clears the search, and leaving the screen clears
 * AppSession.propertyListingOpen.
 */
package com.lordetor.klik.ui.view.meldevio;

import okhttp3.Request;
import okhttp3.OkHttpClient;

import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;

import androidx.appcompat.app.AppCompatActivity;

import app.meldevio.ProjectItem;
import app.meldevio.ProjectListAdapter2;
import app.meldevio.ScrollStateLogger2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.plot.AppSession;

public class AddPropertyProjectList extends AppCompatActivity {

    public ImageView btnBack;
    public TextView tvTitle, tvCancel;
    public EditText txtSearch;
    public RecyclerView rvProjectList;

    /**
     * These hold only the most recently parsed row and are overwritten on each loop pass.
     */
    public String server, database, subscriber, uid, pwd;
    public ArrayList<ProjectItem> mProjectList;
    public ProjectListAdapter2 projectListAdapter;
    public JSONObject jsonObject;
    public static final int default_position = 0;
    /**
     * Loop index for the parse below, kept as a field.
     */
    public int count;
    public TextView tvNoContactAvailable;
    public LinearLayout llNoContactAvailable, llrvProjeclist;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_property_project_list);

        btnBack = (ImageView) findViewById(R.id.btnBack);
        ImageView imgSearch = (ImageView) findViewById(R.id.imgSearch);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        rvProjectList = (RecyclerView) findViewById(R.id.rvProjectList);
        tvNoContactAvailable = (TextView) findViewById(R.id.tvNoContactAvailable);
        llNoContactAvailable = (LinearLayout) findViewById(R.id.llNoContactAvailable);
        llrvProjeclist = (LinearLayout) findViewById(R.id.llrvProjeclist);

        tvTitle.setText("CSS Properties");
        tvCancel.setText("Cancel");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clearing the text fires afterTextChanged, and filter("") matches every item
                // because any string contains "", which restores the full list.
                txtSearch.setText("");
            }
        });

        // Load the project list from the server on the main thread
        mProjectList = new ArrayList<>();
        mProjectList.clear();

        // The request below runs on the main thread, so permitAll is needed to avoid
        // NetworkOnMainThreadException; the UI stays frozen until the response arrives.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // No timeouts are set here, so OkHttp's defaults apply.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient client = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://www.property-portal.example/cssmainapi-core/api/CssProject/GetProjectList");
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();
        try {
            String responseData;
            // A non-array body or a failed call jumps to the outer catch, and no adapter is set;
            // filter then returns early.
            responseData = client.newCall(request).execute().body().string();
            JSONArray jsonArray = new JSONArray(responseData);

            count = 0;
            while(count < jsonArray.length())
            {
                // Each row has its own try, so a bad row is skipped with a toast and the loop goes
                // on. For example, with three entries where the second lacks "pwd", two items are
                // added and one toast is shown.
                try {
                    jsonObject = jsonArray.getJSONObject(count);
                    server = jsonObject.getString("server").trim();
                    database = jsonObject.getString("database").trim();
                    uid = jsonObject.getString("uid").trim();
                    pwd = jsonObject.getString("pwd").trim();

                    subscriber = jsonObject.getString("subscriber").trim();
                    String serverURL = jsonObject.getString("serverurl").trim();

                    mProjectList.add(new ProjectItem(server, database, subscriber, serverURL));

                } catch (Exception e) {
                    Toast.makeText(AddPropertyProjectList.this, "No internet connection. Please check your internet connection.",
                            Toast.LENGTH_LONG).show();
                }
                count++;
            }

            if (mProjectList.isEmpty()) {
                rvProjectList.setVisibility(View.GONE);
                llrvProjeclist.setVisibility(View.GONE);
                llNoContactAvailable.setVisibility(View.VISIBLE);
                tvNoContactAvailable.setVisibility(View.VISIBLE);
                tvNoContactAvailable.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
            } else {
                rvProjectList.setVisibility(View.VISIBLE);
                llrvProjeclist.setVisibility(View.VISIBLE);
                llNoContactAvailable.setVisibility(View.GONE);
                tvNoContactAvailable.setVisibility(View.GONE);
            }

            LinearLayoutManager mLayoutManager=new LinearLayoutManager(getApplicationContext());
            rvProjectList.setLayoutManager(mLayoutManager);
            rvProjectList.setItemAnimator(new DefaultItemAnimator());

            // The adapter starts on mProjectList. filter later gives it new lists, while
            // mProjectList stays the full source.
            projectListAdapter = new ProjectListAdapter2(mProjectList, getApplicationContext());
            rvProjectList.setAdapter(projectListAdapter);
            rvProjectList.addOnScrollListener(new ScrollStateLogger2());

        } catch (Exception e) {
                Toast.makeText(AddPropertyProjectList.this, "Oops. Something went wrong. Please try again later.",
                Toast.LENGTH_LONG).show();
        }

       // The watcher is registered whatever the fetch outcome, which is why filter guards against
       // a null adapter.
       txtSearch.addTextChangedListener(new TextWatcher() {
           @Override
           public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
           }

           @Override
           public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
           }

           @Override
           public final void afterTextChanged(Editable editable) {
               filter(editable.toString());
           }
       });
    }

    private void filter(String text){
        if (projectListAdapter == null) {
            return;
        }
        ArrayList<ProjectItem> filteredList = new ArrayList<>();

        for (ProjectItem item : mProjectList) {
            // This is a substring match in lowercase: typing "Park" keeps a subscriber "green park
            // view". toLowerCase uses the default locale.
            if (item.subscriber.toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // The adapter's items field is replaced directly, then a full refresh redraws every row.
        projectListAdapter.items = filteredList;
        projectListAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        // super finishes the activity first; the shared flag is cleared afterward.
        super.onBackPressed();
        AppSession.propertyListingOpen = false;
    }
}
