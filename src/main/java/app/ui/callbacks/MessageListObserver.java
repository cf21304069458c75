/*
 * Reacts to loading-state updates on the message screen, with the id given at construction
 * deciding which stream it handles. With id 0 it renders the message list: loading shows the
 * progress bar and hides the list, and a success with a non-empty tag list builds a fresh
 * MessageParentAdapter on rvMessage. Any other id handles the result of a read request: on success
 * it restores the list and calls fetchMessages, and on error it restores the list and shows the
 * error text as a long toast.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MessageParentAdapter;

import app.repo.RepoResult;

import com.lordetor.klik.data.model.GetNotification2Response;
import com.lordetor.klik.ui.view.meldeVioKotlin.MessageActivity;

import status.ResourceStatus;

import androidx.lifecycle.Observer;

import app.util.Resource;

import java.util.Collection;

public final class MessageListObserver implements Observer<Resource> {
    // 0: message list, otherwise: read-message result
    public final int id;
    public final MessageActivity activity;

    @Override
    public final void onChanged(Resource resource) {
        // Any id except 0 takes the read-result branch below.
        switch (this.id) {
            case 0: {
                // 0: success, 1: error, 2: loading
                int status = ResourceStatus.ordinal(resource.status);
                // Status 0 goes to the else branch, status 1 skips straight to showMessageList,
                // status 2 shows the spinner, and any other value returns with no change.
                if (status != 0) {
                    if (status != 1) {
                        if (status != 2) {
                            return;
                        }
                        View loading = this.activity.pbLoading;
                        loading.setVisibility(View.VISIBLE);
                        View list = this.activity.rvMessage;
                        list.setVisibility(View.GONE);
                        // Returns early so that the loading state does not fall through to
                        // showMessageList below.
                        return;
                    }
                } else {
                    RepoResult.MessageResult result = (RepoResult.MessageResult) resource.data;
                    // Null data or a null response returns without reaching showMessageList.
                    if (result == null) {
                        return;
                    }
                    GetNotification2Response response = result.notificationResponse;
                    if (response == null) {
                        return;
                    }
                    Collection messageTag = response.getMessageTag();
                    // Only a non-empty tag list builds a new adapter. A null or empty list falls
                    // through to showMessageList, the same as an error.
                    if (messageTag != null && !messageTag.isEmpty()) {
                        this.activity.showMessageList();
                        // A new adapter is built on every qualifying success, and the activity is
                        // passed four times, as context and as three further arguments, so it must
                        // satisfy every parameter type the adapter's constructor declares.
                        MessageParentAdapter adapter = new MessageParentAdapter(this.activity, result.notificationResponse.getMessageTag(), this.activity, this.activity, this.activity);
                        RecyclerView list = this.activity.rvMessage;
                        list.setAdapter(adapter);
                        list.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
                        // With nested scrolling off, the list does not join nested scrolling with
                        // a scrolling parent.
                        list.setNestedScrollingEnabled(false);
                        return;
                    }
                }
                // An error update (status 1) lands here with no toast, unlike the read-result
                // branch below.
                this.activity.showMessageList();
                return;
            }
            default: {
                // Uses the same mapping as above: 0 success, 1 error, 2 loading; any other value
                // changes nothing.
                int status = ResourceStatus.ordinal(resource.status);
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            View loading = this.activity.pbLoading;
                            loading.setVisibility(View.VISIBLE);
                            View list = this.activity.rvMessage;
                            list.setVisibility(View.GONE);
                        }
                    } else {
                        // On error the list is shown and the spinner hidden before the toast, so
                        // the screen does not stay in the loading state.
                        View list = this.activity.rvMessage;
                        list.setVisibility(View.VISIBLE);
                        View loading = this.activity.pbLoading;
                        loading.setVisibility(View.GONE);
                        Toast.makeText(this.activity, resource.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    RepoResult.MessageResult result = (RepoResult.MessageResult) resource.data;
                    // A success whose data or readResponse is null leaves the views untouched,
                    // including a spinner made visible by an earlier loading update.
                    if (result != null && result.readResponse != null) {
                        View list = this.activity.rvMessage;
                        list.setVisibility(View.VISIBLE);
                        View loading = this.activity.pbLoading;
                        loading.setVisibility(View.GONE);
                        // fetchMessages runs only after the views are restored and only for a
                        // non-null readResponse; nothing here looks inside that response.
                        this.activity.fetchMessages();
                    }
                }
                return;
            }
        }
    }

    public MessageListObserver(MessageActivity messageActivity, int id) {
        this.id = id;
        this.activity = messageActivity;
    }
}
