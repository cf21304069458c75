/*
 * Lists visitor passes in swipeable rows, each showing a name, vehicle, phone and status badge,
 * with Edit and Delete actions in the swipe area. The constructor reads the server connection and
 * the login name from the spUserSettings preferences once. VisitorDeleteClick later sends those
 * values to the server and writes its item id, response and result code back into this adapter's
 * fields. The row count comes from itemCount rather than from the list, so the delete handler
 * decrements it after removing a row.
 */
package app.meldevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

import app.plot.AppSession;

/**
 * Adapter class for visitor list
 */
public final class VisitorAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Both static fields are replaced by every new VisitorAdapter, so they refer to the session
     * and preferences of the most recently built one.
     */
    public static AppSession sharedData;
    public static SharedPreferences preferences;
    public String serverName;
    public String databaseName;
    public String userName;
    public String serverUrl;
    /**
     * response, itemId and resultCode are scratch values that VisitorDeleteClick writes during a
     * delete.
     */
    public String response;
    public String itemId;
    public String resultCode;
    public ArrayList<VisitorItem> items;
    public Context context;
    /**
     * Size snapshot taken in the constructor and returned by getItemCount. It must change whenever
     * items changes, or rows will go missing or be bound past the end of the list.
     */
    public int itemCount;
    /**
     * Fixed English labels for the swipe actions, the status badge and the row prefixes, set as
     * text during binding.
     */
    public String deleteLabel = "Delete";
    public String editLabel = "Edit";
    public String cancelLabel = "Cancel";
    public String approvedLabel = "Approved";
    public String pendingLabel = "Pending";
    public String phoneLabel = "Phone";
    public String vehicleLabel = "Vehicle";
    /**
     * Toast text that VisitorDeleteClick shows when the delete request or the handling of its
     * reply throws.
     */
    public String networkErrorMessage = "Internet connection error. Please try again later.";

    public VisitorAdapter(ArrayList<VisitorItem> items, Context context) {
        this.items = items;
        this.context = context;
        sharedData = new AppSession();
        preferences = context.getSharedPreferences("spUserSettings", Context.MODE_PRIVATE);
        this.itemCount = context == null ? 0 : items.size();
        // Values are read once here, so later changes to the preferences are not seen by this
        // adapter. Missing keys give empty strings.
        this.serverName = preferences.getString("ServerName", "");
        this.databaseName = preferences.getString("Databasename", "");
        this.serverUrl = preferences.getString("Serverurl", "");
        preferences.getString("Deptcode", "");
        this.userName = preferences.getString("LoginUserName", "");
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        return R.id.swipeVisitor;
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_visitors_adapter, parent, false);
        VisitorHolder holder = new VisitorHolder(v);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int pos) {

        VisitorHolder viewHolder = (VisitorHolder) viewHolder1;
        final VisitorItem item = items.get(pos);
        // set adapter item data
        viewHolder.editView.setText(editLabel);
        viewHolder.deleteView.setText(deleteLabel);
        viewHolder.nameView.setText(item.visitorName);
        // Example: vehicle number ABC123 is shown as Vehicle : ABC123, and purposeView gets the
        // phone number with the Phone prefix in the same way.
        viewHolder.vehicleView.setText(new StringBuilder().append(vehicleLabel).append(" : ").append(item.vehicleNo).toString());
        viewHolder.purposeView.setText(new StringBuilder().append(phoneLabel).append(" : ").append(item.phoneNo).toString());
        // status must not be null. Matching ignores case, so APPROVED and Approved both get the
        // green badge; pending is grey and cancel is red. Any other value clears the text and uses
        // the uncoloured background, so a recycled button never keeps an old badge.
        if (item.status.toLowerCase().equals("pending")) {// setting the status badge
            viewHolder.statusButton.setText(pendingLabel);
            viewHolder.statusButton.setBackground(ContextCompat.getDrawable(context, R.drawable.curvedbuttonborderlightgrey));
        } else if (item.status.toLowerCase().equals("approved")) {
            viewHolder.statusButton.setText(approvedLabel);
            viewHolder.statusButton.setBackground(ContextCompat.getDrawable(context, R.drawable.curvedbuttonbordergreen));
        } else {
            if (item.status.toLowerCase().equals("cancel")) {
                viewHolder.statusButton.setText(cancelLabel);
                viewHolder.statusButton.setBackground(ContextCompat.getDrawable(context, R.drawable.curvedbuttonborderred));
            } else {
                viewHolder.statusButton.setText("");
                viewHolder.statusButton.setBackground(ContextCompat.getDrawable(context, R.drawable.curvedbuttonbordernocolor));
            }
        }
        // Listeners are rebuilt on each bind. The delete handler also captures this holder and
        // pos, so it depends on the rows after a removal being rebound to get their current
        // positions.
        viewHolder.contentLayout.setOnClickListener(new VisitorInfoClickListener(this, item));// setting the onclick listeners
        viewHolder.editView.setOnClickListener(new VisitorEditClickListener(this, item));
        viewHolder.deleteView.setOnClickListener(new VisitorDeleteClick(this, item, viewHolder, pos));
        mItemManger.bindView(viewHolder.itemView, pos); // register the row with the swipe manager
    }

    public static final class VisitorHolder extends RecyclerView.ViewHolder {

        public SwipeLayout swipeLayout;
        public TextView nameView;
        public TextView vehicleView;
        public TextView purposeView;
        public LinearLayout contentLayout;
        public TextView editView;
        public TextView deleteView;
        public Button statusButton;

        public VisitorHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeVisitor);
            nameView = (TextView) itemView.findViewById(R.id.tvVisitorName);
            vehicleView = (TextView) itemView.findViewById(R.id.tvVehicleNo);
            purposeView = (TextView) itemView.findViewById(R.id.tvPurpose);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.llContent);
            editView = (TextView) itemView.findViewById(R.id.Edit);
            deleteView = (TextView) itemView.findViewById(R.id.Delete);
            statusButton = (Button) itemView.findViewById(R.id.btnStatusDscp);
        }
    }
}
