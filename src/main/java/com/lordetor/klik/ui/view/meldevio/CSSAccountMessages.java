package com.lordetor.klik.ui.view.meldevio;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;

import com.lordetor.klik.android.R;

import java.io.IOException;
import java.util.ArrayList;

import app.meldevio.ExceptionLogger;
import app.meldevio.LoadingDialog;
import app.meldevio.MessageAdapter;
import app.meldevio.MessageItem;
import app.meldevio.RecyclerScrollLogger4;

import mb.a0_2;
import mb.b0_2;
import mb.t_2;
import mb.v_2;
import mb.x_2;

import org.json.JSONArray;
import org.json.JSONObject;

import qb.d_2;

public class CSSAccountMessages extends e.e_2 {

    public static SharedPreferences sP;
    public TextView title, markall, checkall, novalue;
    public ImageView back;
    public String status;
    public LinearLayout lyoutnocontent, searchlayout;

    public MessageAdapter adapter;
    public ArrayList<MessageItem> contact;
    public RecyclerView contactview;
    public LoadNotificationsTask load_task;

    public LoadingDialog progresscon;
    public String pending;

    public String message;
    public JSONArray array;
    public JSONObject response;
    public String responsedata;
    public String cssuniquekey;
    public String code;
    public int position;

    public String text;

    public final o_2.g_2 simpleCallback = new o_2.g_2() {
        @Override
        public void g(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.b0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // The red "Delete" background is drawn for the current swipe offset before the default
            // drawing runs.
            la.a_2 swipeDrawer = new la.a_2(c, recyclerView, viewHolder, dX, actionState);
            swipeDrawer.f = y.a_2.d_2.a(CSSAccountMessages.this, R.color.red);
            swipeDrawer.h = "Delete";
            swipeDrawer.a();
            super.g(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void h(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.b0_2 viewHolder, @NonNull RecyclerView.b0_2 target) {
        }

        @Override
        public void i(@NonNull RecyclerView.b0_2 viewHolder, int direction) {
            position = viewHolder.f();
            // 4: swiped to the left
            if (direction == 4) {
                // code is a field, not a value handed to the task; deleteNotification reads
                // whatever it holds when the task runs on a worker thread.
                MessageItem Item = contact.get(position);
                code = Item.id;
                // The item leaves the list before the adapter is told, so the adapter's positions
                // match contact. The row is gone locally whether or not the server delete
                // succeeds.
                contact.remove(position);
                adapter.m(position);
                adapter.l();
                new DeleteNotificationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_s_s_account_messages);

        sP = getSharedPreferences("spUserSettings", MODE_PRIVATE);
        title = (TextView) findViewById(R.id.tvTitle);
        markall = (TextView) findViewById(R.id.tvMarkAllAsRead);
        checkall = (TextView) findViewById(R.id.tvClearAll);
        novalue = (TextView) findViewById(R.id.tvNoContactAvailable);
        lyoutnocontent = (LinearLayout) findViewById(R.id.llNoContactAvailable);
        searchlayout = (LinearLayout) findViewById(R.id.llrcMessage);
        title.setText("Notification");
        markall.setText("Mark All As Read");
        checkall.setText("Clear All");

        String SelectedDeptcode = sP.getString("Deptcode", "");
        String SelectedServerName = sP.getString("ServerName", "");
        String SelectedDatabasename = sP.getString("Databasename", "");
        String SelectedServerurl = sP.getString("Serverurl", "");
        String SelectedLotno = sP.getString("Lotno", "");
        String SelectedUserlevel = sP.getString("Userlevel", "");
        String SelectedLoginUserName = sP.getString("LoginUserName", "");
        String SelectedCssUserId = sP.getString("Cssuserid", "");
        String SelectedSubMemberContactId = sP.getString("Submembercontactid", "");
        String SelectedKliQueUserCode = sP.getString("Partyid", "");
        String SelectedMainOfficePartyID = sP.getString("Contactid", "");

        back = (ImageView) findViewById(R.id.imgBack);
        contactview = (RecyclerView) findViewById(R.id.rcMessage);
        markall = (TextView) findViewById(R.id.tvMarkAllAsRead);
        checkall = (TextView) findViewById(R.id.tvClearAll);

        contactview.setLayoutManager(new LinearLayoutManager(1));

        o_2 itemTouchhelper = new o_2(simpleCallback);
        itemTouchhelper.i(contactview);

        pending = "";
        checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent before the first load has filled the list, or when it holds no
                // items.
                if (contact != null && !contact.isEmpty()) {
                    new DeleteAllTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        markall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact != null && !contact.isEmpty()) {
                    new ReadAllTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        System.gc();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        String SelectedLoginUserName = sP.getString("LoginUserName", "");
        cssuniquekey = sP.getString("CssUniquekey", "");
        // With no stored key no request is made, and the list keeps whatever the last load showed.
        if (cssuniquekey.equals("")) {

        } else {
            load_task = new LoadNotificationsTask();
            load_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Loads the notifications for the stored key, then switches between the list and the
     * empty-state views depending on whether any item came back.
     */
    public final class LoadNotificationsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            System.gc();
            // pending is only cleared in onCreate. Once a mark-all or clear-all has run, every
            // later load in this activity, including those started from onResume, reuses the
            // existing dialog instead of showing a new one.
            if ((pending.equals("readall")) || (pending.equals("deleteall"))) {

            } else {
                progresscon = new LoadingDialog(CSSAccountMessages.this);
                progresscon.show();
            }

            // A fresh list is made on the UI thread before doInBackground fills it, so a result
            // never mixes with the previous load. The click guards see it empty until items
            // arrive.
            contact = new ArrayList<MessageItem>();
            status = "";
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                loadNotifications();
            } catch (Exception error) {
                status = "";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Besides closing this load's own dialog, this also closes the one left open by
            // DeleteAllTask or ReadAllTask. Those tasks never cancel it, and onPreExecute skips
            // making a new one while pending is set, so progresscon still points at theirs.
            progresscon.cancel();
            // "0" is also treated as failure, though loadNotifications itself only sets "complete"
            // or leaves status empty.
            if (status.equals("") || status.equals("0")) {
                Toast.makeText(CSSAccountMessages.this, message, Toast.LENGTH_LONG).show();
            } else {
                if (contact.isEmpty()) {
                    contactview.setVisibility(View.GONE);
                    searchlayout.setVisibility(View.GONE);
                    lyoutnocontent.setVisibility(View.VISIBLE);
                    novalue.setVisibility(View.VISIBLE);
                    novalue.setText("NO CONTENT AVAILABLE AT THE MOMENT.");
                } else {
                    contactview.setVisibility(View.VISIBLE);
                    searchlayout.setVisibility(View.VISIBLE);
                    lyoutnocontent.setVisibility(View.GONE);
                    novalue.setVisibility(View.GONE);
                }

                // A new adapter is built on every successful load, so it always wraps the list
                // this load filled rather than an older one.
                adapter = new MessageAdapter(CSSAccountMessages.this, contact);
                adapter.initialize();
                contactview.setAdapter(adapter);
                contactview.h(new RecyclerScrollLogger4());
            }
        }
    }

    /**
     * Runs on a worker thread and fills the list created in onPreExecute; status is "complete"
     * only if the whole reply parsed.
     */
    private void loadNotifications() {
        v_2 client = new v_2();

        // The thread policy set here applies to the thread running this method, which for every
        // caller is a pool thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        v_2.a_2 clientBuilder = new v_2.a_2();
        clientBuilder.a(180L);
        clientBuilder.b(180L);
        clientBuilder.c(180L);

        v_2 httpsclient = new v_2(clientBuilder);

        String link = "https://api.example/mainapi-core/api/eComNotification/GetNotification?cssuniquekey=" + cssuniquekey;
        x_2.a_2 requestBuilder = new x_2.a_2();
        requestBuilder.f(link);
        requestBuilder.d("GET", null);
        x_2 request = requestBuilder.b();

        try {
            b0_2 response = new d_2(httpsclient, request, false).d();

            array = new JSONArray(response.w.i());
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    this.response = array.getJSONObject(i);
                    String id = this.response.getString("notificationid");
                    String deptcode = this.response.getString("deptcode");
                    String deptdscp = this.response.getString("deptdscp");
                    String heading = this.response.getString("Heading");
                    String content = this.response.getString("Content");
                    String imgfile = this.response.getString("Imagefile");
                    String reflink = this.response.getString("Reflink");
                    String datepost = this.response.getString("Datepost");
                    String userread = this.response.getString("Userread");
                    // message ends up holding the value from the last item read. It is what the
                    // toast shows when status is empty, and it keeps its previous value if the
                    // array is empty or the request throws.
                    message = this.response.getString("errormessage");

                    contact.add(new MessageItem(id, deptcode, deptdscp, heading, content, imgfile, reflink, datepost, userread));
                }
            }
            // This is reached only when every item parsed. A missing key in any item throws,
            // leaves status empty and keeps the items already added. For example, with three items
            // where the third lacks "Heading", two are added, the toast shows and the list on
            // screen is not rebuilt.
            status = "complete";

        } catch (IOException exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        } catch (Exception exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        }
    }

    /**
     * Sends the delete for the row already removed by a swipe; the list is not reloaded
     * afterwards.
     */
    public final class DeleteNotificationTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            System.gc();
            progresscon = new LoadingDialog(CSSAccountMessages.this);
            progresscon.show();
            status = "";
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                deleteNotification();
            } catch (Exception error) {
                status = "";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progresscon.cancel();
            // status is not checked here. The toast shows the "Text" field of the server reply, or
            // whatever text last held if the request or parsing threw.
            Toast.makeText(CSSAccountMessages.this, text, Toast.LENGTH_LONG).show();
        }
    }

    public final class DeleteAllTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            System.gc();
            progresscon = new LoadingDialog(CSSAccountMessages.this);
            progresscon.show();
            status = "";
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                deleteAll();
            } catch (Exception error) {
                status = "";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            if (status.equals("") || status.equals("0")) {
                Toast.makeText(CSSAccountMessages.this, message, Toast.LENGTH_LONG).show();
            } else {
                pending = "deleteall";
                load_task = new LoadNotificationsTask();
                load_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    public final class ReadAllTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            System.gc();
            progresscon = new LoadingDialog(CSSAccountMessages.this);
            progresscon.show();
            status = "";
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                readAll();
            } catch (Exception error) {
                status = "";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            if (status.equals("") || status.equals("0")) {
                Toast.makeText(CSSAccountMessages.this, message, Toast.LENGTH_LONG).show();
            } else {
                pending = "readall";
                load_task = new LoadNotificationsTask();
                load_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private void deleteNotification() {
        v_2 client = new v_2();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        v_2.a_2 clientBuilder = new v_2.a_2();
        clientBuilder.a(180L);
        clientBuilder.b(180L);
        clientBuilder.c(180L);

        v_2 httpsclient = new v_2(clientBuilder);
        // The POST carries an empty body with a JSON content type; the only parameter travels in
        // the query string.
        a0_2 formBody = a0_2.create(t_2.f.b("application/json"), "");

        String link = "https://api.example/mainapi-core/api/eComNotification/DeleteNotificationByID?notificationid=" + code;
        x_2.a_2 requestBuilder = new x_2.a_2();
        requestBuilder.f(link);
        requestBuilder.d("POST", formBody);
        requestBuilder.a();
        x_2 request = requestBuilder.b();

        try {
            b0_2 response = new d_2(httpsclient, request, false).d();

            responsedata = response.w.i();
            this.response = new JSONObject(responsedata);
            text = this.response.getString("Text");

        } catch (IOException exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        } catch (Exception exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        }
    }

    private void deleteAll() {
        v_2 client = new v_2();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        v_2.a_2 clientBuilder = new v_2.a_2();
        clientBuilder.a(180L);
        clientBuilder.b(180L);
        clientBuilder.c(180L);

        v_2 httpsclient = new v_2(clientBuilder);
        a0_2 formBody = a0_2.create(t_2.f.b("application/json"), "");

        String link = "https://api.example/mainapi-core/api/eComNotification/NotificationDeleteAll?cssuniquekey=" + cssuniquekey;
        x_2.a_2 requestBuilder = new x_2.a_2();
        requestBuilder.f(link);
        requestBuilder.d("POST", formBody);
        requestBuilder.a();
        x_2 request = requestBuilder.b();

        try {
            b0_2 response = new d_2(httpsclient, request, false).d();

            // Any reply that arrives counts as success. Only an exception leaves status empty,
            // which DeleteAllTask treats as failure and answers with a toast instead of reloading.
            this.status = "ok";

        } catch (IOException exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        } catch (Exception exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        }
    }

    private void readAll() {
        v_2 client = new v_2();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        v_2.a_2 clientBuilder = new v_2.a_2();
        clientBuilder.a(180L);
        clientBuilder.b(180L);
        clientBuilder.c(180L);

        v_2 httpsclient = new v_2(clientBuilder);
        a0_2 formBody = a0_2.create(t_2.f.b("application/json"), "");

        String link = "https://api.example/mainapi-core/api/eComNotification/NotificationReadAll?cssuniquekey=" + cssuniquekey;
        x_2.a_2 requestBuilder = new x_2.a_2();
        requestBuilder.f(link);
        requestBuilder.d("POST", formBody);
        requestBuilder.a();
        x_2 request = requestBuilder.b();

        try {
            b0_2 response = new d_2(httpsclient, request, false).d();

            String responsedata = response.toString();

            // The reply body is not read; reaching this line is all ReadAllTask needs before it
            // reloads the list.
            this.status = "ok";

        } catch (IOException exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        } catch (Exception exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        }
    }
}
