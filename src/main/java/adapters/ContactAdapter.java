/*
 * Lists the contacts of one group, with each row showing a description, a phone number and a call
 * control. The number shown is tel1, then tel2, then tel3, skipping empty strings. Each row gets
 * two click handlers: the call text gets a ClickDispatcher with code 2, and the call container
 * gets an ActionClickListener with type 0. That listener reads the number back from the row's text
 * view and hands it to the ContactClickListener passed to the constructor.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ContactGroupListData;

import java.util.ArrayList;
import java.util.Objects;

import listeners.ClickDispatcher;

public final class ContactAdapter
        extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
    public final ArrayList<ContactGroupListData> contacts;
    /**
     * Receives the number when the call container is tapped; ContactGroupAdapter passes itself
     * here so the call is forwarded upward.
     */
    public final ContactClickListener listener;
    public final Context context;

    public ContactAdapter(
            Context context,
            @NonNull ArrayList<ContactGroupListData> aryContactGroupListData,
            @NonNull ContactClickListener clickListener
    ) {
        this.context = context;
        contacts = aryContactGroupListData;
        listener = clickListener;
    }

    @Override public int getItemCount() {
        return contacts.size();
    }

    @Override public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.activity_emergency_contact_child_adapter_kotlin, parent, false);
        return new ContactViewHolder(v);
    }

    @Override public void onBindViewHolder(ContactViewHolder holder, final int position) {
        String strContactDscp = contacts.get(position).getContactdscp();
        holder.descriptionText.setText(strContactDscp);

        // Show the first non-empty phone number, falling back to the first one
        String strTelNum;
        String strTelNum1 = contacts.get(position).getTel1num();
        String strTelNum2 = contacts.get(position).getTel2num();
        String strTelNum3 = contacts.get(position).getTel3num();
        // Example: tel1 "", tel2 "222", tel3 "333" shows "222"; if all three are "" the row shows
        // tel1, which is "". A null tel1 does not equal "" and is chosen as it is.
        if (!Objects.equals(strTelNum1, "")) {
            strTelNum = contacts.get(position).getTel1num();
        } else if (!Objects.equals(strTelNum2, "")) {
            strTelNum = contacts.get(position).getTel2num();
        } else if (!Objects.equals(strTelNum3, "")) {
            strTelNum = contacts.get(position).getTel3num();
        } else {
            strTelNum = contacts.get(position).getTel1num();
        }
        // The number is kept only in this text view; at click time the type 0 ActionClickListener
        // reads it back from there, so the text set here is the number that gets called.
        holder.bindTelNum(strTelNum);

        // Both listeners hold this adapter and the holder itself, and new instances are created on
        // every bind.
        holder.callText.setOnClickListener(new ClickDispatcher(this, holder, 2));
        holder.callContainer.setOnClickListener(new ActionClickListener(this, holder, 0));
    }

    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView callText;
        public final ConstraintLayout callContainer;
        public final TextView descriptionText;
        public final TextView telNumText;

        public ContactViewHolder(View v) {
            super(v);
            descriptionText = v.findViewById(R.id.tvContactDscp);
            telNumText = v.findViewById(R.id.tvTelNum);
            callText = v.findViewById(R.id.tvCall);
            callContainer = v.findViewById(R.id.clContainerCall);
        }

        public void bindTelNum(@NonNull String strTelNum) {
            telNumText.setText(strTelNum);
        }
    }

    /**
     * Called with the number text exactly as shown in the row.
     */
    public interface ContactClickListener {
        void onContactCall(String phoneNumber);
    }
}
