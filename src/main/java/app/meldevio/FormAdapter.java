/*
 * Lists e-form names in swipeable card rows, and tapping a card opens FormDetails for that form.
 * The list is held by reference, so getItemCount reflects whatever the caller's ArrayList holds.
 * The caller must still notify the adapter after changing that list.
 */
package app.meldevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

/**
 * Adapter class for e-forms
 */
public final class FormAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<NameHolder> items;

    public FormAdapter(Context context, ArrayList<NameHolder> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // Identifies the SwipeLayout in each row for the swipe library, and every position uses
        // the same id.
        return R.id.swipeForms;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_forms_adapter, parent, false);
        FormHolder holder = new FormHolder(v);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int pos) {
        // Relies on onCreateViewHolder always producing a FormHolder.
        FormHolder viewHolder = (FormHolder) viewHolder1;
        final NameHolder item = items.get(pos);
        viewHolder.nameView.setText(item.name); // setting the text
        // A new FormClick is attached on each bind, so a recycled card always opens the form it
        // currently shows.
        viewHolder.cardView.setOnClickListener(new FormClick(this, item)); // setting the OnClickListener
        mItemManger.bindView(viewHolder.itemView, pos); // register the row with the swipe manager
    }

    /**
     * Holds the card that receives the click and the text view that shows the form name.
     */
    public static final class FormHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView nameView;

        public FormHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            LinearLayout wrapper = (LinearLayout) itemView.findViewById(R.id.bottom_wraper);
            SwipeLayout swipeLayout = itemView.findViewById(R.id.swipeForms);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
