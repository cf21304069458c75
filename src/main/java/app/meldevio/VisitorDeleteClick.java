/*
 * Deletes one visitor pass on the server and, on success, removes its row from the adapter. The
 * request is posted to the InvitationPassDelete endpoint under the saved server URL. Its body
 * carries the connection values and user name that the adapter read from preferences, plus the
 * row's item id. The call runs synchronously inside onClick, and a toast reports success, a
 * refusal from the server or a failure.
 */
package app.meldevio;

import android.view.View;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;


import util.ApiUrlBuilder;
import network.RequestBodyFactory;

import org.json.JSONObject;

/**
 * Delete click handler for each visitor row
 */
public final class VisitorDeleteClick implements View.OnClickListener {

    public final VisitorAdapter adapter;
    public final VisitorItem item;
    public final VisitorAdapter.VisitorHolder viewHolder;
    public final int position;

    public VisitorDeleteClick(VisitorAdapter adapter, VisitorItem item, VisitorAdapter.VisitorHolder viewHolder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        adapter.itemId = item.itemId.toString().trim();
        // Reset before the call so that any failure leaves a value other than 1 and the row stays
        // in place.
        adapter.resultCode = "0";
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient().newBuilder().build();

        okhttp3.MediaType mediaType = okhttp3.MediaType.get("application/json");
        // The body holds a myconnection object with servername, dbname, serverurl and blank
        // dbusername and dbpassword, followed by username and itemid. The text pieces and the JSON
        // media type are passed to RequestBodyFactory.create.
        okhttp3.RequestBody body = RequestBodyFactory.create(new StringBuilder("{\n  \"myconnection\": {\n    \"servername\": \"")
                .append(adapter.serverName).append("\",\n    \"dbname\": \"").append(adapter.databaseName)
                .append("\",\n    \"dbusername\": \"\",\n    \"dbpassword\": \"\",\n    \"serverurl\": \"").append(adapter.serverUrl)
                .append("\"\n  },\n  \"username\": \"").append(adapter.userName).append("\",\n  \"itemid\": \""),
                adapter.itemId, "\"\n}", mediaType);
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        ApiUrlBuilder.setUrl(new StringBuilder(""), adapter.serverUrl,
                "/cssmainapi-core/api/InvitationPass/InvitationPassDelete", requestBuilder);
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("Content-Type", "application/json");
        okhttp3.Request request = requestBuilder.build();
        try {
            // Any exception, whether from the network, a missing body, unparseable JSON or a
            // missing code field, jumps to the catch and leaves resultCode at 0.
            adapter.response = client.newCall(request).execute().body().string();

            // Parsing the Resulting Json
            final JSONObject jsonObject = new JSONObject(adapter.response);
            adapter.resultCode = jsonObject.getString("code");
            if (adapter.resultCode.equals("1")) {
                Toast.makeText(adapter.context, "Delete Successful!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(adapter.context, "Oops. Something went wrong. Please try again later.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(adapter.context, adapter.networkErrorMessage, Toast.LENGTH_LONG).show();
        }
        if (adapter.resultCode.equals("1")) {//delete successful
            adapter.mItemManger.removeShownLayouts(viewHolder.swipeLayout);
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
            // Rebinding from position to the end gives the shifted rows new delete handlers with
            // their current positions. Example: deleting index 1 from five rows leaves four items,
            // so this passes start 1 and count 4.
            adapter.notifyItemRangeChanged(position, adapter.items.size());
            final VisitorAdapter adapter = VisitorDeleteClick.this.adapter;
            // Keeps getItemCount equal to the list size after the removal.
            --adapter.itemCount;// decrement the itemCount and close all open layouts
            adapter.mItemManger.closeAllItems();
        }
    }
}
