/*
 * Shows visitor history grouped by date, where each outer row has a date heading and a nested
 * RecyclerView listing that group's visitors through VisitorHistoryAdapter2. Binding sets the
 * heading and hides the heading layout when the group has no visitors. Each bind gives the nested
 * list a new adapter and a vertical layout manager, so a recycled row never keeps the previous
 * group's entries.
 */
package app.meldevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

public final class VisitorHistoryAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Holds one row's heading text, its container and the nested visitor list.
     */
    public static final class VisitorHistoryViewHolder extends RecyclerView.ViewHolder{

        public TextView dateText;
        public RecyclerView visitorList;
        public RelativeLayout dateLayout;

        public VisitorHistoryViewHolder(View itemView){
            super(itemView);
            SwipeLayout swipeLayout = itemView.findViewById(R.id.swipeVisitorHistory);
            dateText = itemView.findViewById(R.id.tvDate);
            visitorList = itemView.findViewById(R.id.rvVisitor);
            dateLayout = itemView.findViewById(R.id.rlDate);
        }
    }

    public ArrayList<ContactGroup2> groups;
    public Context context;


    /**
     * Groups are kept by reference; the context feeds the nested adapters and layout managers.
     */
    public VisitorHistoryAdapter(ArrayList<ContactGroup2> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeVisitorHistory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_visitor_history_parent_adapter, parent, false);
        VisitorHistoryAdapter.VisitorHistoryViewHolder pavh = new VisitorHistoryAdapter.VisitorHistoryViewHolder(view);
        return pavh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VisitorHistoryAdapter.VisitorHistoryViewHolder absvh = (VisitorHistoryAdapter.VisitorHistoryViewHolder) holder;
        ContactGroup2 groups = this.groups.get(position);

        absvh.dateText.setText(groups.title);//tvDate
        ArrayList<VisitorItem> items = groups.contacts;//rvVisitor

        // With zero visitors the heading layout is hidden and the row shows nothing; one or more
        // visitors shows it.
        if (items.size() > 0) {
            absvh.dateLayout.setVisibility(View.VISIBLE);
        }
        else{
            absvh.dateLayout.setVisibility(View.GONE);
        }


        // The nested adapter receives the group's own list, not a copy.
        VisitorHistoryAdapter2 itemAdapter = new VisitorHistoryAdapter2(items, context);
        absvh.visitorList.setHasFixedSize(true);
        // Vertical and not reversed, so visitors appear in list order from the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        absvh.visitorList.setLayoutManager(linearLayoutManager);
        absvh.visitorList.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // One outer row per group, empty groups included.
        return groups.size();
    }




}
