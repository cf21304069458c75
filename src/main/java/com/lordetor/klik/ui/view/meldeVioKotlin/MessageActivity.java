/*
 * Lists the user's messages from a MessageViewModel keyed by the CssUniquekey preference and
 * handles the adapter callbacks for header, details and read events. Every operation calls a view
 * model method and then observes the same messageLiveData, so each result reaches every observer
 * currently registered on it. The list is reloaded in onResume, after onCreate has bound the
 * views, the back button and the clear-all listener.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;

import adapters.MessageParentAdapter;

import extensions.ClickBinder;

import scheduling.jobs.ViewStateCallback;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import listeners.ClearAllClickListener;

import app.ui.callbacks.MessageListObserver;

import app.viewmodel.MessageViewModel;

public final class MessageActivity extends AppCompatActivity implements MessageParentAdapter.MessageHeaderCallback, MessageParentAdapter.OnMessageDetailsListener, MessageParentAdapter.OnMessageReadListener {

    public final Lazy viewModel = DependencyLocator.inject(new MessageViewModelLazy(this));
    /**
     * progressBar and pbLoading, like recyclerView and rvMessage, are two names for the same view,
     * assigned together in onCreate.
     */
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ProgressBar pbLoading;
    public RecyclerView rvMessage;

    public final Lazy backButton = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (ImageButton) findViewById(R.id.icBack);
        }
    });
    /**
     * Created with this activity and a fixed code, and attached to tvClearAll in onCreate.
     */
    public final ClearAllClickListener clearAllListener = new ClearAllClickListener(this, 5);
    /**
     * A single instance: LiveData ignores a second observe call with the same observer and owner,
     * so repeated loadMessages calls do not stack observers.
     */
    private final MessageListObserver messageListObserver = new MessageListObserver(this, 0);
    /** Observes the read-all result; observing it again adds nothing. */
    private final MessageListObserver readAllObserver = new MessageListObserver(this, 1);
    /** Observes the last delete's result; each delete replaces it. */
    private ViewStateCallback deleteObserver;
    public String uniqueKey;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Marks all notifications read for uniqueKey, then registers readAllObserver on the shared
     * messageLiveData.
     */
    @Override
    public final void onReadAll() {
        getViewModel().readAllNotifications(this.uniqueKey);
        getViewModel().messageLiveData.observe(this, this.readAllObserver);
    }

    /**
     * Requests the notification list for uniqueKey and observes messageLiveData with the shared
     * list observer; onResume, reloadMessages and fetchMessages all end here.
     */
    public final void loadMessages() {
        getViewModel().getNotification(this.uniqueKey);
        getViewModel().messageLiveData.observe(this, this.messageListObserver);
    }

    public final void reloadMessages() {
        loadMessages();
    }

    public final void fetchMessages() {
        loadMessages();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // A missing key gives the default and a null result becomes an empty string, so uniqueKey
        // is never null after onCreate.
        String string = getSharedPreferences("spUserSettings", 0).getString("CssUniquekey", "");
        if (string == null) {
            string = "";
        }
        this.uniqueKey = string;
        ImageButton imageButton = (ImageButton) this.backButton.getValue();
        Intrinsics.checkNotNullExpressionValue(imageButton, "icBack");
        final class BackButtonClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                MessageActivity.this.onBackPressed();
                return Unit.INSTANCE;
            }

            public BackButtonClickHandler() {
                super(1);
            }
        }
        ClickBinder.bind(imageButton, new BackButtonClickHandler());
        // The list view is fetched once, and checkNotNullExpressionValue throws if the layout
        // lacks it.
        View rvMessageView = findViewById(R.id.rvMessage);
        Intrinsics.checkNotNullExpressionValue(rvMessageView, "findViewById(R.id.rvMessage)");
        this.recyclerView = (RecyclerView) rvMessageView;
        this.rvMessage = this.recyclerView;
        View clearAllView = findViewById(R.id.tvClearAll);
        Intrinsics.checkNotNullExpressionValue(clearAllView, "findViewById(R.id.tvClearAll)");
        ((TextView) clearAllView).setOnClickListener(this.clearAllListener);
        View pbLoadingView = findViewById(R.id.pbLoading);
        Intrinsics.checkNotNullExpressionValue(pbLoadingView, "findViewById(R.id.pbLoading)");
        this.progressBar = (ProgressBar) pbLoadingView;
        this.pbLoading = this.progressBar;
    }

    /**
     * Despite its name, this deletes the notification messageID. The previous delete observer is
     * removed first, so at most one ViewStateCallback, holding this messageTag, watches
     * messageLiveData.
     */
    @Override
    public final void onMessageDetailsOpen(String messageID, List messageTag) {
        Intrinsics.checkNotNullParameter(messageTag, "messageTag");
        getViewModel().deleteNotification(messageID);
        if (this.deleteObserver != null) {
            getViewModel().messageLiveData.removeObserver(this.deleteObserver);
        }
        this.deleteObserver = new ViewStateCallback(this, messageTag, 3);
        getViewModel().messageLiveData.observe(this, this.deleteObserver);
    }

    public final MessageViewModel getViewModel() {
        return (MessageViewModel) this.viewModel.getValue();
    }

    /**
     * Shows the list and hides the loading bar; it throws if called before onCreate has assigned
     * either view.
     */
    public final void showMessageList() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvMessage");
            throw null;
        }
        recyclerView.setVisibility(0);
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pbLoading");
            throw null;
        }
    }

    /**
     * Runs on every return to the foreground, so the list refreshes, for example, after coming
     * back from VisitorFRTSActivity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadMessages();
    }

    /**
     * Opens VisitorFRTSActivity with the notification ID, the approval code and a fixed access
     * pass type of "2"; the name aside, nothing is marked read here.
     */
    @Override
    public final void markAsRead(String strNotificationID, String strApprovalcode) {
        Intrinsics.checkNotNullParameter(strNotificationID, "strNotificationID");
        Intrinsics.checkNotNullParameter(strApprovalcode, "strApprovalcode");
        Intent intent = new Intent(this, VisitorFRTSActivity.class);
        intent.putExtra("notificationid", strNotificationID);
        intent.putExtra("accesspasstype", "2");
        intent.putExtra("approvalcode", strApprovalcode);
        startActivity(intent);
    }
}
