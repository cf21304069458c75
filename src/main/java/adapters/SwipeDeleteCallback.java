/*
 * Handles a swipe on a message row by reporting the notification to the adapter's swipe listener
 * and then removing the row from the adapter's shared list.
 */
package adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import swipe.SwipeCallback;

public final class SwipeDeleteCallback extends SwipeCallback {
    public final MessageAdapter messageAdapter;

    public SwipeDeleteCallback(MessageAdapter messageAdapter, Context context) {
        super(context);
        this.messageAdapter = messageAdapter;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {


        MessageAdapter messageAdapter = this.messageAdapter;
        // The position is read before the list shrinks below, because the rows after it shift down
        // once this item is removed.
        int itemPosition = viewHolder.getAdapterPosition();

        // Report the swiped notification before removing it from the list
        String strNotificationId = messageAdapter.messageBodies.get(itemPosition).getNotificationid();
        messageAdapter.swipeListener.onNotificationSwiped(strNotificationId, itemPosition, messageAdapter.messageBodies);
        // Removal comes after the listener call, so the listener still sees the item in the list;
        // notifyItemRemoved then animates only that row out.
        messageAdapter.messageBodies.remove(itemPosition);
        messageAdapter.notifyItemRemoved(itemPosition);

    }

}
