/*
 * Binds one group's messages into rows that show department, heading and time, with the icon and
 * text color chosen by the row's read flag. Each row's container gets an ItemClickListener with
 * action 3. That listener reads this adapter's public messageBodies, context and
 * visitorDialogListener to open a message or the visitor dialog. SwipeDeleteCallback uses
 * swipeListener and removes items from messageBodies directly, so this list is shared and changed
 * from outside the adapter.
 */
package adapters;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lordetor.klik.android.R;
import com.lordetor.klik.data.model.MessageDetails;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    /**
     * Held by reference and shrunk by the swipe callback; getItemCount reads its live size.
     */
    public final ArrayList<MessageDetails> messageBodies;
    public final Context context;
    /**
     * Not called inside this adapter; the swipe callback reports removed notifications through it.
     */
    public final OnNotificationSwipeListener swipeListener;
    public final OnVisitorDialogListener visitorDialogListener;

    public MessageAdapter(Context context, ArrayList<MessageDetails> messageBody, OnNotificationSwipeListener swipeGetNotificationID, OnVisitorDialogListener onOpenVisitorDialog) {
        this.context = context;
        this.messageBodies = messageBody;
        this.swipeListener = swipeGetNotificationID;
        this.visitorDialogListener = onOpenVisitorDialog;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.activity_message_child_adapter, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // Only the exact string False marks a message unread; any other value, including null or a
        // lowercase false, is drawn as read.
        if ("False".equals(this.messageBodies.get(position).getUserread())) {
            ((RequestBuilder) Glide.with(this.context).load(R.drawable.ic_message).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.messageIcon);
            holder.propertyText.setTextColor(ContextCompat.getColor(this.context, R.color.default_text_color));

        } else {
            ((RequestBuilder) Glide.with(this.context).load(R.drawable.ic_message_read).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.messageIcon);
            holder.propertyText.setTextColor(ContextCompat.getColor(this.context, R.color.default_read_message_text_grey));
        }
        String message2 = this.messageBodies.get(position).getDeptdscp();
        holder.propertyText.setText(message2);

        String message3 = this.messageBodies.get(position).getHeading();
        holder.messageText.setText(message3);

        String message4 = this.messageBodies.get(position).getTimeDisplay();
        holder.timeText.setText(message4);

        // The last item has no separator line
        if (this.messageBodies.lastIndexOf(this.messageBodies.get(position)) == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        }

        ConstraintLayout constraintLayout = holder.containerMessageBody;
        // The position is fixed at bind time, and ItemClickListener uses it to index messageBodies
        // when the row is tapped.
        constraintLayout.setOnClickListener(new ItemClickListener(this, position, 3));

    }

    @Override
    public int getItemCount() {
        return this.messageBodies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

    /**
     * Caches the row's views once per inflation; the line is kept as a plain View because only its
     * visibility changes.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout containerMessageBody;
        public final TextView messageText;
        public final ImageView messageIcon;
        public final TextView propertyText;
        public final TextView timeText;
        public final View line;

        public MessageViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ivMessage);
            this.messageIcon = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvProperty);
            this.propertyText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvMessage);
            this.messageText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvTime);
            this.timeText = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.containerMessageBody);
            this.containerMessageBody = (ConstraintLayout) findViewById5;
            View findViewById6 = view.findViewById(R.id.line);
            this.line = findViewById6;
        }
    }

    /**
     * MessageParentAdapter implements this; the swipe callback passes the notification id as the
     * first argument and the list before the item is removed.
     */
    public interface OnNotificationSwipeListener {
        void onNotificationSwiped(String strProperty, int position, List<MessageDetails> messageTags);
    }

    public interface OnVisitorDialogListener {
        /**
         * ItemClickListener passes the message content as strApprovalcode.
         */
        void openVisitorDialog(int position, String strNotificationID, String strApprovalcode);
    }
}
