/*
 * Binds InfoHolder service requests into swipeable cards. Each card shows labelled reference,
 * status and type lines and a status button coloured from the item's note, and a tap on the card
 * goes to ServiceRequestClickListener. The labels and the last bound status are static, so every
 * instance shares them and each constructor resets the labels. The item count is read once from
 * the list size at construction, and getItemCount returns that stored number.
 */
package app.meldevio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

public final class ServiceRequestChildAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * Status text (detail) of the row bound most recently; it is overwritten on every bind.
     */
    public static String lastStatus;
    public static String referenceLabel;
    public static String statusLabel;
    public static String typeLabel;

    public Context context;
    /**
     * List size captured in the constructor; a later change to the list does not update it.
     */
    public int count;
    public ArrayList<InfoHolder> items;

    public ServiceRequestChildAdapter(ArrayList<InfoHolder> sitem, Context context) {
        this.items = sitem;
        this.context = context;
        context.getSharedPreferences("spUserSettings", 0);
        this.count = sitem.size();
        referenceLabel = "Reference No";
        statusLabel = "Status";
        typeLabel = "Type";
    }

    public static final class ServiceRequestViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView referenceText;
        public TextView statusText;
        public Button statusButton;
        public TextView typeText;

        public ServiceRequestViewHolder(View itemView) {
            super(itemView);
            SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeServiceRequestChild);
            this.referenceText = (TextView) itemView.findViewById(R.id.tvRefno);
            this.statusText = (TextView) itemView.findViewById(R.id.tvStatus);
            this.typeText = (TextView) itemView.findViewById(R.id.tvType);
            this.statusButton = (Button) itemView.findViewById(R.id.btnStatusDscp);
            this.cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_servicerequest_child_adapter, parent, false);
        return new ServiceRequestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ServiceRequestViewHolder serviceRequestViewHolder = (ServiceRequestViewHolder) holder;

        // mutate() gives this button its own drawable state, so setting its colour does not
        // recolour other buttons that share the background.
        GradientDrawable mGradientDrawable = (GradientDrawable) serviceRequestViewHolder.statusButton.getBackground().mutate();

        InfoHolder sitem = this.items.get(position);

        // Each line reads "<label> : <value>". For example, reference "Reference No : " plus
        // subtitle, status from detail, and type from extra.
        serviceRequestViewHolder.referenceText.setText(new StringBuilder().append(referenceLabel).append(" : ").append(sitem.subtitle).toString());
        serviceRequestViewHolder.statusText.setText(new StringBuilder().append(statusLabel).append(" : ").append(sitem.detail).toString());
        serviceRequestViewHolder.typeText.setText(new StringBuilder().append(typeLabel).append(" : ").append(sitem.extra).toString());

        lastStatus = sitem.detail;
        // The button shows only for a non-empty status. Its colour comes from the note string,
        // which must be in a form Color.parseColor accepts, such as "#RRGGBB", or the call throws
        // IllegalArgumentException.
        if (lastStatus != null && !lastStatus.isEmpty()) {
            mGradientDrawable.setColor(Color.parseColor(sitem.note));
            serviceRequestViewHolder.statusButton.setText(lastStatus);
            serviceRequestViewHolder.statusButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its space, so the card layout stays the same.
            serviceRequestViewHolder.statusButton.setVisibility(View.INVISIBLE);
        }

        serviceRequestViewHolder.cardView.setOnClickListener(new ServiceRequestClickListener(this, sitem));
        // Records this position with the swipe item manager that RecyclerSwipeAdapter provides.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return this.count;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeServiceRequestChild;
    }
}
