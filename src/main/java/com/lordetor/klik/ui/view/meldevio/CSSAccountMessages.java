/*
 * Shows the user's notifications fetched from a remote service and lets the user delete one by
 * swiping left, delete all, or mark all as read. onResume starts LoadNotificationsTask when a key
 * is stored in preferences. The task runs loadNotifications on a pool thread, which parses a JSON
 * array into loaded, and its onPostExecute swaps that list into contact and builds a new
 * MessageAdapter. Swipes and the two header actions run their own AsyncTasks, each showing a
 * LoadingDialog held in progresscon; DeleteAllTask and ReadAllTask chain into a fresh load on
 * success and set pending so that load reuses their dialog. Tasks and their helper methods pass
 * results through shared fields such as status, message, text, code and cssuniquekey.
 */
package com.lordetor.klik.ui.view.meldevio;

import androidx.core.content.ContextCompat;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import java.util.concurrent.TimeUnit;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import com.lordetor.klik.android.R;

import java.io.IOException;
import java.util.ArrayList;

import app.meldevio.ExceptionLogger;
import app.meldevio.LoadingDialog;
import app.meldevio.MessageAdapter;
import app.meldevio.MessageItem;
import app.meldevio.RecyclerScrollLogger4;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSSAccountMessages extends AppCompatActivity {

    /**
     * Static store filled in onCreate from the private "spUserSettings" preferences; onResume
     * reads the key from it, so onCreate must run first.
     */
    public static SharedPreferences sP;
    public TextView title, markall, checkall, novalue;
    public ImageView back;
    /**
     * Outcome flag shared by the background helpers and their tasks: each onPreExecute resets it
     * to empty, a helper sets "complete" or "ok" only when its request finishes without an
     * exception, and onPostExecute treats empty or "0" as failure.
     */
    public String status;
    public LinearLayout lyoutnocontent, searchlayout;

    public MessageAdapter adapter;
    /**
     * List the adapter is built over; swipe removals edit it in place and a successful load
     * replaces it with loaded. It stays null until the first load succeeds, which the click guards
     * check.
     */
    public ArrayList<MessageItem> contact;
    /**
     * Filled on the pool thread by loadNotifications and handed to contact only when the load
     * succeeds.
     */
    private ArrayList<MessageItem> loaded;
    public RecyclerView contactview;
    public LoadNotificationsTask load_task;

    public LoadingDialog progresscon;
    /**
     * Set to "readall" or "deleteall" by the chained bulk tasks; LoadNotificationsTask checks it
     * to decide whether to create its own dialog.
     */
    public String pending;

    /**
     * Taken from the "errormessage" field of each parsed notification and shown as a toast when a
     * load, delete-all or read-all fails.
     */
    public String message;
    public JSONArray array;
    public JSONObject response;
    public String responsedata;
    /**
     * Refreshed from preferences on each resume and sent as the query parameter of the load,
     * delete-all and read-all requests.
     */
    public String cssuniquekey;
    /**
     * Id of the last swiped item, written on the UI thread before DeleteNotificationTask starts
     * and read by deleteNotification on the pool thread.
     */
    public String code;
    public int position;

    /**
     * The "Text" field of the last parsed delete reply, shown as a toast after a single delete.
     */
    public String text;

    /**
     * Allows only left swipes, with no drag directions since the first argument is 0. It paints a
     * red "Delete" background behind the row while it slides, and on a completed swipe removes the
     * row locally before asking the server to delete it.
     */
    public final ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // A new decorator is built on every draw call from the current dX, so the red area
            // grows with the swipe distance.
            RecyclerViewSwipeDecorator.Builder swipeDrawer = new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            swipeDrawer.addSwipeLeftBackgroundColor(ContextCompat.getColor(CSSAccountMessages.this, R.color.red));
            swipeDrawer.addSwipeLeftLabel("Delete");
            swipeDrawer.create().decorate();
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Returning false rejects any reorder; with drag flags at 0 no drag is started anyway.
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // The position indexes contact, the same list that was passed to the adapter when it
            // was built.
            position = viewHolder.getAdapterPosition();
            // 4: swiped to the left
            if (direction == 4) {
                // The id is saved before the row is removed. The row leaves the screen at once,
                // whatever the server later answers, and stays gone until the next load.
                MessageItem Item = contact.get(position);
                code = Item.id;
                contact.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyDataSetChanged();
                // Runs on the thread pool rather than the serial default executor, so it can
                // overlap a load or another request.
                new DeleteNotificationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_s_s_account_messages);

        // Private preferences store; this fills the static sP that onResume later reads.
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

        contactview.setLayoutManager(new LinearLayoutManager(this));

        // Attaching the helper routes the list's touch events through simpleCallback; without it
        // no swipe is detected.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(simpleCallback);
        itemTouchhelper.attachToRecyclerView(contactview);

        // pending must not be null, because LoadNotificationsTask calls equals on it; starting
        // empty lets the first load show its own dialog.
        pending = "";
        checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful load contact is null, and with an empty list there
                // is nothing to clear, so no request is sent in either case.
                if (contact != null && !contact.isEmpty()) {
                    new DeleteAllTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        markall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as Clear All: no read-all request is sent unless items are shown.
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
        // Read again on every resume, so a key stored while this screen was paused is used by the
        // next load.
        cssuniquekey = sP.getString("CssUniquekey", "");
        // With no stored key no request is made, and the list keeps whatever the last load showed.
        // Nor is one made while a load or another request still runs (its dialog showing): that
        // load fills the list itself.
        if (cssuniquekey.equals("")) {

        } else if (progresscon == null || !progresscon.isShowing()) {
            load_task = new LoadNotificationsTask();
            load_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fetches the notification list off the UI thread and rebuilds the screen from it. It is
     * started by onResume and, after a successful bulk action, by DeleteAllTask or ReadAllTask.
     */
    public final class LoadNotificationsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            System.gc();
            // When chained from a bulk action, that action's dialog is still showing, so no second
            // one is made.
            if ((pending.equals("readall")) || (pending.equals("deleteall"))) {

            } else {
                progresscon = new LoadingDialog(CSSAccountMessages.this);
                progresscon.show();
            }

            // A fresh list is made on the UI thread before doInBackground fills it, so a result
            // never mixes with the previous load. The click guards and swipes keep using the shown
            // list until a load succeeds.
            loaded = new ArrayList<MessageItem>();
            // Cleared here so that only a fully finished loadNotifications marks success.
            status = "";
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                loadNotifications();
            } catch (Exception error) {
                // loadNotifications logs exceptions from its request itself, so errors that reach
                // here come from the client setup before its try, and they leave status empty.
                status = "";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Besides closing this load's own dialog, this also closes the one left open by
            // DeleteAllTask or ReadAllTask, which cancel it only on failure, and onPreExecute skips
            // making a new one while pending is set, so progresscon still points at theirs.
            progresscon.cancel();
            // On failure the old list and adapter stay on screen. message is set only from parsed
            // items, so after a failed request it still holds whatever an earlier load left there.
            if (status.equals("") || status.equals("0")) {
                Toast.makeText(CSSAccountMessages.this, message, Toast.LENGTH_LONG).show();
            } else {
                contact = loaded;
                // A successful but empty result hides the list and shows the empty-state text
                // instead.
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

                // A fresh adapter is made for each load rather than updating the old one.
                adapter = new MessageAdapter(CSSAccountMessages.this, contact);
                adapter.initialize();
                contactview.setAdapter(adapter);
                // Clearing first keeps repeated loads from stacking several RecyclerScrollLogger4
                // listeners on the same list.
                contactview.clearOnScrollListeners();
                contactview.addOnScrollListener(new RecyclerScrollLogger4());
            }
        }
    }

    /**
     * Runs on a pool thread. It sends a GET with the stored key, expects a JSON array, and appends
     * one MessageItem per element to loaded. An exception, including one element missing a field,
     * is logged and leaves status empty; items parsed before it stay in loaded, but onPostExecute
     * does not show them.
     */
    private void loadNotifications() {
        OkHttpClient client = new OkHttpClient();

        // Permits every operation under the calling thread's StrictMode policy; here that thread
        // is the pool thread running the task.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connect, read and write each get 180 seconds, so a stalled server can keep the dialog
        // open for minutes.
        clientBuilder.connectTimeout(180, TimeUnit.SECONDS);
        clientBuilder.readTimeout(180, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(180, TimeUnit.SECONDS);

        OkHttpClient httpsclient = clientBuilder.build();

        String link = "https://api.example/mainapi-core/api/eComNotification/GetNotification?cssuniquekey=" + cssuniquekey;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(link);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();

        try {
            Response response = httpsclient.newCall(request).execute();

            // The whole body is read as one string; a body that is not a JSON array throws here
            // and skips setting status.
            array = new JSONArray(response.body().string());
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
                    // Every element must carry errormessage. Each pass overwrites message, so the
                    // last item's value remains.
                    message = this.response.getString("errormessage");

                    loaded.add(new MessageItem(id, deptcode, deptdscp, heading, content, imgfile, reflink, datepost, userread));
                }
            }
            // Reached only after every element parsed. An empty array also counts as success and
            // leads to the empty-state view.
            status = "complete";

        } catch (IOException exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        } catch (Exception exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        }
    }

    /**
     * Sends the delete for the id held in code and toasts the server's reply. It does not reload;
     * the swipe already removed the row locally.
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
            // text changes only when a reply is parsed, so after a failed request it still holds
            // an earlier reply, or null if none was ever parsed.
            Toast.makeText(CSSAccountMessages.this, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletes every notification on the server, then on success reloads through a chained
     * LoadNotificationsTask that keeps this task's dialog open until the load ends.
     */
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
            // On failure this task closes its own dialog, because no load follows to do it.
            if (status.equals("") || status.equals("0")) {
                progresscon.cancel();
                Toast.makeText(CSSAccountMessages.this, message, Toast.LENGTH_LONG).show();
            } else {
                // pending must be set before the load starts, since its onPreExecute reads it to
                // skip a second dialog.
                pending = "deleteall";
                load_task = new LoadNotificationsTask();
                load_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Same flow as DeleteAllTask, but it asks the server to mark every notification read before
     * the list is fetched again.
     */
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
                progresscon.cancel();
                Toast.makeText(CSSAccountMessages.this, message, Toast.LENGTH_LONG).show();
            } else {
                pending = "readall";
                load_task = new LoadNotificationsTask();
                load_task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * POSTs an empty JSON body with the swiped id as the query parameter and reads the reply's
     * "Text" field into text. It does not set status.
     */
    private void deleteNotification() {
        OkHttpClient client = new OkHttpClient();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(180, TimeUnit.SECONDS);
        clientBuilder.readTimeout(180, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(180, TimeUnit.SECONDS);

        OkHttpClient httpsclient = clientBuilder.build();
        // The body is empty; all request data travels in the query string.
        RequestBody formBody = RequestBody.create(MediaType.get("application/json"), "");

        String link = "https://api.example/mainapi-core/api/eComNotification/DeleteNotificationByID?notificationid=" + code;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(link);
        requestBuilder.method("POST", formBody);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        try {
            Response response = httpsclient.newCall(request).execute();

            responsedata = response.body().string();
            this.response = new JSONObject(responsedata);
            text = this.response.getString("Text");

        } catch (IOException exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        } catch (Exception exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        }
    }

    /**
     * status becomes "ok" whenever the call returns any HTTP response, since neither the reply
     * code nor the body is checked. Only an exception leaves status empty.
     */
    private void deleteAll() {
        OkHttpClient client = new OkHttpClient();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(180, TimeUnit.SECONDS);
        clientBuilder.readTimeout(180, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(180, TimeUnit.SECONDS);

        OkHttpClient httpsclient = clientBuilder.build();
        RequestBody formBody = RequestBody.create(MediaType.get("application/json"), "");

        String link = "https://api.example/mainapi-core/api/eComNotification/NotificationDeleteAll?cssuniquekey=" + cssuniquekey;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(link);
        requestBuilder.method("POST", formBody);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        try {
            Response response = httpsclient.newCall(request).execute();
            // Closing the response releases its connection, since the body is not read here.
            response.close();

            this.status = "ok";

        } catch (IOException exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        } catch (Exception exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        }
    }

    /**
     * Same request shape as deleteAll, sent to the read-all action. Any returned response sets
     * status to "ok".
     */
    private void readAll() {
        OkHttpClient client = new OkHttpClient();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(180, TimeUnit.SECONDS);
        clientBuilder.readTimeout(180, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(180, TimeUnit.SECONDS);

        OkHttpClient httpsclient = clientBuilder.build();
        RequestBody formBody = RequestBody.create(MediaType.get("application/json"), "");

        String link = "https://api.example/mainapi-core/api/eComNotification/NotificationReadAll?cssuniquekey=" + cssuniquekey;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(link);
        requestBuilder.method("POST", formBody);
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.build();

        try {
            Response response = httpsclient.newCall(request).execute();

            // toString gives OkHttp's one-line summary of the response, such as protocol and code,
            // not the body content.
            String responsedata = response.toString();
            response.close();

            this.status = "ok";

        } catch (IOException exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        } catch (Exception exception) {
            ExceptionLogger.logException(exception, "notificationdr");
        }
    }
}
