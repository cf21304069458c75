package app.meldevio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;


/**
 * Adapter for form history cards. When consecutive items share a date, the date header is shown
 * only on the first of them.
 */
public final class FormHistoryAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder>   {

    public Context context;

    public ArrayList<FormHistoryItem> items;

    public String statusText;
    /**
     * Date of the previous item in the list while a row is bound; "" for the first row.
     */
    public String lastGroup;

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Must match the swipe layout id inside form_history_adapter.
        return R.id.swipeAddPropertyList;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public FormHistoryAdapter(Context context, ArrayList<FormHistoryItem> bills) {
        this.context = context;
        this.items = bills;
        // Starts empty; each bind sets it from the list.
        lastGroup = "";
    }



    public static final class FormHistoryViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView dateText;
        public TextView dateTimeText;
        public TextView docIdText;
        public TextView titleText;
        public Button statusButton;

        public FormHistoryViewHolder(View v) {
            super(v);

            cardView = v.findViewById(R.id.card_view);

            LinearLayout bottomWrapper = (LinearLayout) v.findViewById(R.id.bottom_wraper);
            SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(R.id.swipeAddPropertyList);

            dateText=v.findViewById(R.id.tvDate);
            statusButton = v.findViewById(R.id.btnStatus);
            titleText=v.findViewById(R.id.tvTitle);
            dateTimeText=v.findViewById(R.id.tvDateTime);
            docIdText=v.findViewById(R.id.tvDocid);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.form_history_adapter, parent, false);
        return (RecyclerView.ViewHolder) new FormHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FormHistoryViewHolder formHistoryViewHolder = (FormHistoryViewHolder) holder;
        final FormHistoryItem item=(FormHistoryItem)items.get(position);

        // The cast requires the status button background to be a GradientDrawable; any other
        // drawable throws ClassCastException.
        GradientDrawable mGradientDrawable = (GradientDrawable) formHistoryViewHolder.statusButton.getBackground().mutate();

        // The date header is shown only on the first item of each date group
        lastGroup = position == 0 ? "" : items.get(position - 1).date;
        if (lastGroup.equals("")) {
            lastGroup = item.date;
            formHistoryViewHolder.dateText.setText(lastGroup);
            formHistoryViewHolder.dateText.setVisibility(View.VISIBLE);
        } else {
            // Header visibility depends on the previous item in the list.
            if (lastGroup.equals(item.date) == true) {
                formHistoryViewHolder.dateText.setText(item.date);
                formHistoryViewHolder.dateText.setVisibility(View.GONE);
            } else {
                formHistoryViewHolder.dateText.setText(item.date);
                formHistoryViewHolder.dateText.setVisibility(View.VISIBLE);
            }

            // Holds this item's date after the bind.
            lastGroup = item.date;
        }


        statusText = item.ticketStatus;
        // Colour is applied only when there is status text. ticketStatusColor must then parse with
        // Color.parseColor, such as "#RRGGBB", or it throws IllegalArgumentException.
        if (statusText != null && statusText.isEmpty() != true) {
            formHistoryViewHolder.statusButton.setText(statusText);
            mGradientDrawable.setColor(Color.parseColor(item.ticketStatusColor));
            formHistoryViewHolder.statusButton.setVisibility(View.VISIBLE);
        } else {
            formHistoryViewHolder.statusButton.setText("");
            formHistoryViewHolder.statusButton.setVisibility(View.INVISIBLE);
        }
        formHistoryViewHolder.titleText.setText(item.ticketFormName);
        formHistoryViewHolder.dateTimeText.setText(item.ticketDateTime);
        formHistoryViewHolder.docIdText.setText(item.ticketDocNo);
        // The click listener receives both this adapter and the bound item.
        formHistoryViewHolder.cardView.setOnClickListener(new FormsViewBackClickListener(this,item));
        mItemManger.bindView(holder.itemView, position);


    }



    @Override
    public int getItemCount() {
        return items.size();
    }
}
