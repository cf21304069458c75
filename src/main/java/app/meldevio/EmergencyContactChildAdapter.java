/*
 * Lists emergency contacts in a swipeable RecyclerView, where each row shows a description and one
 * phone number and carries a call button. onBindViewHolder picks which number to show and stores
 * the row's two contact strings in adapter fields. When the button is pressed, CallClickListener
 * reads the shown number back from the row, cleans it into phoneNumber and dials with context.
 * These fields are shared by all rows, so they hold only the values of the last bind or click.
 */
package app.meldevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lordetor.klik.android.R;

import java.util.ArrayList;

public final class EmergencyContactChildAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    public ArrayList<ChildItem> items;
    public Context context;
    public String firstContact;
    public String secondContact;
    /**
     * Written by CallClickListener at click time; it stays null until the first call button is
     * pressed.
     */
    public String phoneNumber;

    /**
     * Keeps the description, number and call-button views; CallClickListener reads telText from
     * this holder when clicked.
     */
    public static final class EmergencyContactChildViewHolder extends RecyclerView.ViewHolder {
        public TextView descText;
        public TextView telText;
        public Button callButton;

        public EmergencyContactChildViewHolder(View view) {
            super(view);
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeEmergencyContactChild);
            this.descText = (TextView) view.findViewById(R.id.tvContactDscp);
            this.telText = (TextView) view.findViewById(R.id.tvTelNum);
            this.callButton = (Button) view.findViewById(R.id.btnCall);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llContent);
        }
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        return R.id.swipeEmergencyContactChild;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_emergency_contact_child_adapter, viewGroup, false);
        return new EmergencyContactChildViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EmergencyContactChildViewHolder emergencyContactChildViewHolder = (EmergencyContactChildViewHolder) viewHolder;
        ChildItem childItem = this.items.get(position);
        emergencyContactChildViewHolder.descText.setText(childItem.description);
        String str = childItem.telephone;
        this.firstContact = childItem.firstContact;
        this.secondContact = childItem.secondContact;
        // first non-empty number is shown
        if (str.equals("")) {
            // Example: telephone "", firstContact "" and secondContact "555 01-23" shows "555
            // 01-23"; if all three are empty, the empty telephone is shown.
            if (!this.firstContact.equals("")) {
                emergencyContactChildViewHolder.telText.setText(childItem.firstContact);
            } else if (!this.secondContact.equals("")) {
                emergencyContactChildViewHolder.telText.setText(childItem.secondContact);
            } else {
                emergencyContactChildViewHolder.telText.setText(childItem.telephone);
            }
        } else {
            emergencyContactChildViewHolder.telText.setText(childItem.telephone);
        }
        // The listener keeps this holder, not the position, so after recycling it dials whatever
        // number the holder shows at click time.
        emergencyContactChildViewHolder.callButton.setOnClickListener(new CallClickListener(this, emergencyContactChildViewHolder));
        // Lets the swipe item manager restore this row's open or closed state when the holder is
        // reused.
        mItemManger.bindView(emergencyContactChildViewHolder.itemView, position);
    }

    public EmergencyContactChildAdapter(ArrayList<ChildItem> arrayList, Context context2) {
        this.items = arrayList;
        this.context = context2;
    }
}
