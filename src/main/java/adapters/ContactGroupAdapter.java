/*
 * Shows contact groups, with each row holding a group title and a nested vertical list of that
 * group's contacts built with ContactAdapter. This adapter is the ContactClickListener for every
 * nested adapter. It forwards each call request and its number to the GroupClickListener given by
 * the host, so a tap in any child row reaches a single callback.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.ContactGroup;

import java.util.List;

public final class ContactGroupAdapter
        extends RecyclerView.Adapter<ContactGroupAdapter.GroupViewHolder>
        implements ContactAdapter.ContactClickListener
{
    public final List<ContactGroup> groups;
    public final Context context;
    /**
     * onContactCall calls this without a null check, so it must be set before any call control is
     * tapped.
     */
    public final GroupClickListener listener;

    public ContactGroupAdapter(
            Context t, @NonNull List<ContactGroup> aryContactGroup,
            GroupClickListener listener) {
        this.context = t;
        groups = aryContactGroup;
        this.listener = listener;
    }

    @Override
    public void onContactCall(String phoneNumber) {
        listener.onContactCall(phoneNumber);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.activity_emergency_contact_parent_adapter_kotlin, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        String strContactType = groups.get(position).getContacttype();
        holder.typeText.setText(strContactType);

        // A fresh child adapter is made on each bind, so a recycled row shows the contacts of the
        // group now at this position; the group's list is passed by reference.
        ContactAdapter contactAdapter = new ContactAdapter(
                context,
                groups.get(position).getContactGroupListData(),
                this
        );
        holder.childList.setAdapter(contactAdapter);
        holder.childList.setLayoutManager(new LinearLayoutManager(
                holder.childList.getContext(), RecyclerView.VERTICAL, false));
        // Inner scrolling is turned off so the nested list moves with the outer one instead of
        // catching scroll gestures itself.
        holder.childList.setNestedScrollingEnabled(false);
    }

    public interface GroupClickListener {
        void onContactCall(String phoneNumber);
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView typeText;
        public final RecyclerView childList;

        public GroupViewHolder(View v) {
            super(v);
            typeText = v.findViewById(R.id.tvContactType);
            childList = v.findViewById(R.id.rvEmergencyContactChild);
        }
    }
}
