/*
 * Builds the emergency-contact screen as a list of contact-type groups, each row holding a nested
 * list of contacts. For each bound group the adapter reads the user's key, id and server address
 * from the spUserSettings preferences. It posts them as JSON to the contact-list API and blocks
 * until the reply arrives. Only reply entries whose contacttype equals the group title become
 * ChildItem objects; they refill the group's own item list and feed a new
 * EmergencyContactChildAdapter in the row's nested RecyclerView. A request or parse failure shows
 * a toast instead.
 */
package app.meldevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import util.ApiUrlBuilder;
import network.RequestBodyFactory;

public final class EmergencyContactAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Caches one row's group heading text and its nested contact list.
     */
    public static final class EmergencyContactViewHolder extends RecyclerView.ViewHolder{

        public TextView contactType;
        public RecyclerView contactList;

        public EmergencyContactViewHolder(View itemView){
            super(itemView);
            SwipeLayout swipeLayout = itemView.findViewById(R.id.swipeEmergencyContactParent);
            contactType = itemView.findViewById(R.id.tvContactType);
            contactList = itemView.findViewById(R.id.rvEmergencyContactChild);
            RelativeLayout rlContactType = itemView.findViewById(R.id.rlContactType);
        }
    }

    public Context context;
    public ArrayList<ItemGroup> groups;

    /**
     * Groups and context are kept by reference; the context serves preferences, toasts and the
     * nested layout manager.
     */
    public EmergencyContactAdapter(ArrayList<ItemGroup> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeEmergencyContactParent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_emergency_contact_parent_adapter, parent, false);
        EmergencyContactAdapter.EmergencyContactViewHolder pavh = new EmergencyContactAdapter.EmergencyContactViewHolder(view);
        return pavh;
    }

    /**
     * Static and reassigned on every bind, so all instances share the last preferences object
     * read.
     */
    public static SharedPreferences prefs;
    /**
     * Request inputs and parsed fields live on the adapter rather than in the bind call, so each
     * bind overwrites them and they hold the most recently bound row's values.
     */
    public String UserID, UniqueFileName, ServerUrl, contactTypeFilter;
    public JSONObject jsnobject;
    public String id,deptCode,contactDescription,contactType,tel1Number,tel2Number,tel3Number;
    public int i;
    public ArrayList<ChildItem> contacts;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmergencyContactAdapter.EmergencyContactViewHolder absvh = (EmergencyContactAdapter.EmergencyContactViewHolder) holder;

        // Missing keys yield empty strings rather than null.
        prefs = context.getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        UserID = prefs.getString("Cssuserid", "");
        UniqueFileName = prefs.getString("CssUniquekey", "");
        prefs.getString("ServerName", "");
        prefs.getString("Databasename", "");
        ServerUrl = prefs.getString("Serverurl", "");
        prefs.getString("Deptcode", "");

        ItemGroup eManager = groups.get(position);
        absvh.contactType.setText(eManager.title);
        contactTypeFilter = eManager.title;
        // contacts is the group's own list, so clearing and refilling it below changes the
        // ItemGroup held in groups; clearing first stops a rebind from appending the same entries
        // twice.
        contacts = eManager.items;

        absvh.contactList.removeAllViews();
        contacts.clear();

        // Permits network calls on the current thread; RecyclerView binds on the main thread,
        // where the blocking execute below would otherwise throw NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();

        OkHttpClient client = clientBuilder.build();

        MediaType mediaType = MediaType.parse("application/json");

        // The body is a JSON object with cssuniquekey and cssuserid, built from the key and user
        // id read above.
        RequestBody body = RequestBodyFactory.create(new StringBuilder("{\n  \"cssuniquekey\": \"").append(UniqueFileName)
                .append("\",\n  \"cssuserid\": \""), UserID, "\"\n}", mediaType);
        Request.Builder builder = new Request.Builder();
        // ApiUrlBuilder sets the request URL from ServerUrl and the contact-list API path.
        ApiUrlBuilder.setUrl(new StringBuilder(""), ServerUrl, "/CSSMAINAPI-CORE/api/CssEcomContactList/GetContactList_V2", builder);
        builder.method("POST", body);
        builder.addHeader("Content-Type", "application/json");
        Request request = builder.build();
        Response cheeses = null;
        try {
            // execute blocks until the reply arrives; the whole body is parsed as one JSON array,
            // and a body that is not an array throws into the outer catch.
            cheeses = client.newCall(request).execute();
            JSONArray jA = new JSONArray(cheeses.body().string());
            for (i = 0; i < jA.length(); i++) {
                try {
                    jsnobject = jA.getJSONObject(i);

                    // Exact, case-sensitive match: a group titled "Police" keeps only entries
                    // whose contacttype is exactly "Police".
                    if (jsnobject.getString("contacttype").equals(contactTypeFilter)) {

                        // Each getString, errormessage included, throws if its key is missing;
                        // that lands in the inner catch, which skips this entry, shows a toast and
                        // moves on to the next one.
                        id = jsnobject.getString("id");
                        deptCode = jsnobject.getString("deptcode");
                        contactType = jsnobject.getString("contacttype");
                        contactDescription = jsnobject.getString("contactdscp");
                        tel1Number = jsnobject.getString("tel1num");
                        tel2Number = jsnobject.getString("tel2num");
                        tel3Number = jsnobject.getString("tel3num");
                        jsnobject.getString("errormessage");
                        contacts.add(new ChildItem(contactDescription, tel1Number, tel2Number, tel3Number));
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
                }
            }
            // The nested adapter gets the filtered list; if no entry matched, the nested list has
            // no rows.
            EmergencyContactChildAdapter itemAdapter = new EmergencyContactChildAdapter(contacts, context);
            absvh.contactList.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            absvh.contactList.setLayoutManager(linearLayoutManager);
            absvh.contactList.setAdapter(itemAdapter);
            itemAdapter.notifyDataSetChanged();
            // addOnScrollListener adds rather than replaces, so earlier listeners are cleared first
            // and a recycled row keeps a single logger.
            absvh.contactList.clearOnScrollListeners();
            absvh.contactList.addOnScrollListener(new RecyclerScrollLoggerC());
        } catch (Exception e) {
            Toast.makeText(context, "Connection error. Please try again later.", Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public int getItemCount() {
        // One row per group, so the API is called once for each group bound.
        return groups.size();
    }
}
