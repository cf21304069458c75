/*
 * Lists service request groups as swipeable rows, each with a title and a nested vertical
 * RecyclerView of its InfoHolder services. Every bind builds a new ServiceRequestChildAdapter and
 * layout manager for the row's own list, so a recycled row shows only its current group's
 * services.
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

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

public final class ServiceRequestParentAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<ServiceRequestParent> items;

    public static final class ServiceRequestParentViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public RecyclerView childList;
        public RelativeLayout dateLayout;

        public ServiceRequestParentViewHolder(View itemView) {
            super(itemView);

            SwipeLayout swipeLayout = itemView.findViewById(R.id.swipeServiceRequestParent);
            dateText = itemView.findViewById(R.id.tvDate);
            childList = itemView.findViewById(R.id.rvServiceRequestChild);
            dateLayout = itemView.findViewById(R.id.rlDate);
        }
    }

    public ServiceRequestParentAdapter(ArrayList<ServiceRequestParent> serviceRequests, Context context) {
        this.items = serviceRequests;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_servicerequest_parent_adapter, parent, false);
        return new ServiceRequestParentViewHolder(view);
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // Every row uses the same id, which must match the SwipeLayout in the parent row layout.
        return R.id.swipeServiceRequestParent;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        ServiceRequestParentViewHolder holder = (ServiceRequestParentViewHolder) genericHolder;
        ServiceRequestParent serviceRequest = items.get(position);

        holder.dateText.setText(serviceRequest.title);

        ArrayList<InfoHolder> services = serviceRequest.services;
        // A group with no services hides its title bar: size 0 gives GONE, size 3 gives VISIBLE. A
        // null services list throws NullPointerException here.
        holder.dateLayout.setVisibility(services.size() > 0 ? View.VISIBLE : View.GONE);

        ServiceRequestChildAdapter adapter = new ServiceRequestChildAdapter(services, context);
        // Fixed size tells the child list that its own dimensions don't depend on its contents, so
        // it can skip re-measuring when they change.
        holder.childList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.childList.setLayoutManager(layoutManager);
        holder.childList.setAdapter(adapter);
        // Asks the freshly attached child list to draw all of its services.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
