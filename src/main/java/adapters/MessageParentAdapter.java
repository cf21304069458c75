/*
 * Lists message groups, each with a header and its own nested list of messages, and builds a new
 * MessageAdapter for that list on every bind. This adapter serves as both callbacks for each child
 * list. A swipe in a child list is forwarded to the details listener, and a tap on an [FRTS]
 * message is forwarded to the read listener. Each bind also replaces the holder's swipe helper, so
 * a recycled child list carries one ItemTouchHelper tied to its current child adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.MessageDetails;
import com.lordetor.klik.data.model.MessageTag;

import java.util.List;

public final class MessageParentAdapter extends RecyclerView.Adapter<MessageParentAdapter.MessageParentViewHolder> implements MessageAdapter.OnNotificationSwipeListener, MessageAdapter.OnVisitorDialogListener {
    /**
     * One entry per parent row; each tag supplies the header text and the messages for its nested
     * list.
     */
    public final List<MessageTag> messageTags;
    public final MessageHeaderCallback headerCallback;
    public final Context context;
    public final OnMessageDetailsListener detailsListener;
    public final OnMessageReadListener readListener;

    public MessageParentAdapter(Context context, List<MessageTag> messageHeader, MessageHeaderCallback messageHeaderCallback, OnMessageDetailsListener detailsListener, OnMessageReadListener readListener) {
        this.context = context;
        this.messageTags = messageHeader;
        this.headerCallback = messageHeaderCallback;
        this.detailsListener = detailsListener;
        this.readListener = readListener;
    }

    @Override
    public int getItemCount() {
        return this.messageTags.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each group position gets its own view type, so holders are not reused across groups.
        return position;
    }

    @Override
    public MessageParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.activity_message_parent_adapter, parent, false);
        return new MessageParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageParentViewHolder holder, int position) {
        String message = this.messageTags.get(position).getMessageHeader();
        holder.dayText.setText(message);
        // "Read all" is only offered on the first group
        if (position == 0) {
            holder.readAllText.setVisibility(View.VISIBLE);
        } else {
            holder.readAllText.setVisibility(View.GONE);
        }
        TextView textView = holder.readAllText;
        // The handler gets this adapter, the group index and action 5; it is set on every row, but
        // a GONE view receives no taps.
        textView.setOnClickListener(new AdapterClickHandler(this, position, 5));

        // Passing this for both listener slots routes child swipes and visitor-dialog taps back
        // into this adapter.
        MessageAdapter adapter = new MessageAdapter(this.context, this.messageTags.get(position).getMessageDetails(), this, this);
        holder.childRecyclerView.setAdapter(adapter);
        RecyclerView recyclerView = holder.childRecyclerView;
        // Orientation 1 is vertical, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        // With nested scrolling off, scroll gestures go to the outer list rather than the child
        // list.
        holder.childRecyclerView.setNestedScrollingEnabled(false);
        // Detaching the helper from the previous bind first keeps a recycled child list from
        // collecting one touch helper per bind, each tied to an old child adapter.
        if (holder.swipeHelper != null) {
            holder.swipeHelper.attachToRecyclerView(null);
        }
        // The new callback removes items from this bind's adapter, the same one just set on the
        // child list.
        holder.swipeHelper = new ItemTouchHelper(new SwipeDeleteCallback(adapter, this.context));
        holder.swipeHelper.attachToRecyclerView(holder.childRecyclerView);
    }

    @Override
    public void onNotificationSwiped(String strProperty, int position, List<MessageDetails> messageTag) {
        // strProperty here is the notification id that SwipeDeleteCallback read; the position is
        // dropped, and the child's list, which still holds the swiped item, goes on to the
        // listener.
        this.detailsListener.onMessageDetailsOpen(strProperty, messageTag);
    }

    @Override
    public void openVisitorDialog(int position, String strNotificationID, String strApprovalcode) {
        // The content of the tapped message arrives as strApprovalcode; the position is not used.
        this.readListener.markAsRead(strNotificationID, strApprovalcode);
    }

    public static final class MessageParentViewHolder extends RecyclerView.ViewHolder {
        public final TextView readAllText;
        public final TextView dayText;
        public final RecyclerView childRecyclerView;
        /**
         * Set in onBindViewHolder and null until the first bind.
         */
        private ItemTouchHelper swipeHelper;

        public MessageParentViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvDay);
            this.dayText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvReadAll);
            this.readAllText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.rvMessageChild);
            this.childRecyclerView = (RecyclerView) findViewById3;
        }
    }

    public interface OnMessageReadListener {
        void markAsRead(String strNotificationID, String strApprovalcode);
    }

    public interface OnMessageDetailsListener {
        void onMessageDetailsOpen(String strProperty, List list);
    }

    public interface MessageHeaderCallback {
        void onReadAll();

        /**
         * Lets callers trigger onReadAll through the generic name invoke.
         */
        default void invoke() {
            onReadAll();
        }
    }
}
