/*
 * A swipe-to-refresh message list backed by MessageViewModel, which MessageViewModelResolver
 * resolves lazily. onViewCreated reads the user's unique key from the "spUserSettings" preferences
 * and binds the views, then calls reloadMessages, which requests notifications and attaches a
 * ViewStateObserver to messageLiveData. Read-all, details-open and reload each request work from
 * the view model and attach a fresh observer to that same messageLiveData through replaceObserver,
 * which first detaches the previous observer of that kind. onResume reloads only when
 * AppSession.reloadPending is TRUE and then clears it. markAsRead opens VisitorFRTSActivity with
 * the notification id and approval code.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.MessageParentAdapter;

import app.klik.callbacks.DispatchCallback;
import app.plot.AppSession;
import app.viewmodel.MessageViewModel;
import scheduling.jobs.ViewStateCallback;
import scheduling.jobs.ViewStateObserver;

import com.lordetor.klik.DependencyLocator;
import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorFRTSActivity;

import java.util.LinkedHashMap;
import java.util.List;

import listeners.AppSettingsClickListener;
import kotlin.Lazy;
import androidx.fragment.app.Fragment;

public final class MessageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MessageParentAdapter.MessageHeaderCallback, MessageParentAdapter.OnMessageDetailsListener, MessageParentAdapter.OnMessageReadListener {

    public RecyclerView messageList;
    /**
     * Holds the same RecyclerView as messageList once onViewCreated runs; VisitorScrollUpChecker
     * reads this field.
     */
    public RecyclerView rvMessage;
    public ConstraintLayout overlayLoading;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Holds the same SwipeRefreshLayout as refreshLayout after onViewCreated.
     */
    public SwipeRefreshLayout srlContainer;
    public String uniqueKey;
    /**
     * Resolved on the first getViewModel call by MessageViewModelResolver, with this fragment as
     * ViewModelStoreOwner, so the view model outlives view recreation.
     */
    public final Lazy viewModelLazy = DependencyLocator.lazy(new MessageViewModelResolver(this));

    public ProgressBar progressBar;
    public ProgressBar pbLoading;
    public LinkedHashMap itemCache = new LinkedHashMap();
    /**
     * Each of these three fields keeps the last observer of its kind so replaceObserver can detach
     * it before attaching the next. All three observe the same messageLiveData, so up to three can
     * be attached at once and each sees every value.
     */
    private ViewStateObserver messagesObserver;
    private DispatchCallback readAllObserver;
    private ViewStateCallback deleteObserver;
    public static final int DEFAULT_CODE = 0;

    public final AppSettingsClickListener clearAllListener = new AppSettingsClickListener(this, 4);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppSession.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_message_kotlin, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppSession.checkNotNullParameter(view, "view");
        String string;
        // Mode 0 is Context.MODE_PRIVATE. A missing key or a stored null both leave uniqueKey as
        // "", which is then passed as is to the view model.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("spUserSettings", 0);
        String str = "";
        if ((string = sharedPreferences.getString("CssUniquekey", "")) != null) {
            str = string;
        }
        this.uniqueKey = str;
        View findViewById = view.findViewById(R.id.rvMessage);
        AppSession.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.rvMessage)");
        this.messageList = (RecyclerView) findViewById;
        this.rvMessage = this.messageList;
        View findViewById2 = view.findViewById(R.id.tvClearAll);
        AppSession.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tvClearAll)");
        ((TextView) findViewById2).setOnClickListener(this.clearAllListener);
        View findViewById3 = view.findViewById(R.id.overlayLoading);
        AppSession.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.overlayLoading)");
        this.overlayLoading = (ConstraintLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.srlContainer);
        AppSession.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.srlContainer)");
        this.refreshLayout = (SwipeRefreshLayout) findViewById4;
        this.srlContainer = this.refreshLayout;
        View findViewById5 = view.findViewById(R.id.pbLoading);
        AppSession.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.pbLoading)");
        this.progressBar = (ProgressBar) findViewById5;
        this.pbLoading = this.progressBar;
        // Loads and starts observing as soon as the views are bound; the refresh listener is
        // attached only afterwards.
        reloadMessages();
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            AppSession.throwUninitializedPropertyAccessException("srlContainer");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // areEqual tolerates a null flag, so only an explicit TRUE reloads. The flag is reset
        // afterwards so later resumes do not reload again until something sets it.
        if (AppSession.areEqual(AppSession.reloadPending, Boolean.TRUE)) {
            reloadMessages();
            AppSession.reloadPending = Boolean.FALSE;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.itemCache.clear();
    }

    public final void reloadMessages() {
        // The request is issued before the observer is swapped in, and a new ViewStateObserver is
        // created on every reload, including each swipe refresh.
        getViewModel().getNotification(this.uniqueKey);
        this.messagesObserver = replaceObserver(this.messagesObserver, new ViewStateObserver(this, 16));
    }

    /**
     * Shows the list and hides the overlay and progress bar (0 is VISIBLE, 8 is GONE). Each view
     * is checked first, and the error names the view if this is called before onViewCreated.
     */
    public final void showMessageList() {
        RecyclerView recyclerView = this.messageList;
        if (recyclerView == null) {
            AppSession.throwUninitializedPropertyAccessException("rvMessage");
            throw null;
        }
        recyclerView.setVisibility(0);
        ConstraintLayout constraintLayout = this.overlayLoading;
        if (constraintLayout == null) {
            AppSession.throwUninitializedPropertyAccessException("overlayLoading");
            throw null;
        }
        constraintLayout.setVisibility(8);
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        } else {
            AppSession.throwUninitializedPropertyAccessException("pbLoading");
            throw null;
        }
    }

    public final MessageViewModel getViewModel() {
        return (MessageViewModel) this.viewModelLazy.getValue();
    }

    public final void hideLoading() {
        showMessageList();
    }

    @Override
    public void onRefresh() {
        reloadMessages();
    }

    /** Observes messageLiveData with the new observer in place of the old one, if any. */
    @SuppressWarnings("unchecked")
    private <T extends Observer> T replaceObserver(T old, T fresh) {
        // Null on the first call of each kind. The new observer is tied to the view lifecycle, so
        // LiveData also drops it when the view is destroyed.
        if (old != null) {
            getViewModel().messageLiveData.removeObserver(old);
        }
        getViewModel().messageLiveData.observe(getViewLifecycleOwner(), fresh);
        return fresh;
    }

    @Override // adapters.MessageParentAdapter.MessageHeaderCallback
    public void onReadAll() {
        getViewModel().readAllNotifications(this.uniqueKey);
        this.readAllObserver = replaceObserver(this.readAllObserver, new DispatchCallback(this, 20));
    }


    @Override // adapters.MessageParentAdapter.OnMessageDetailsListener
    public void onMessageDetailsOpen(String notificationId, List messageTag) {
        // Only messageTag is null-checked; notificationId is passed to deleteNotification as
        // given, and the new callback receives messageTag.
        AppSession.checkNotNullParameter(messageTag, "messageTag");
        getViewModel().deleteNotification(notificationId);
        this.deleteObserver = replaceObserver(this.deleteObserver, new ViewStateCallback(this, messageTag, 4));
    }

    @Override // adapters.MessageParentAdapter.OnMessageReadListener
    public void markAsRead(String strNotificationID, String strApprovalcode) {
        AppSession.checkNotNullParameter(strNotificationID, "strNotificationID");
        AppSession.checkNotNullParameter(strApprovalcode, "strApprovalcode");
        Intent intent = new Intent(requireContext(), VisitorFRTSActivity.class);
        intent.putExtra("notificationid", strNotificationID);
        // The access pass type is always "2" from this screen, sent alongside the id and approval
        // code that were checked non-null above.
        intent.putExtra("accesspasstype", "2");
        intent.putExtra("approvalcode", strApprovalcode);
        startActivity(intent);
    }
}
