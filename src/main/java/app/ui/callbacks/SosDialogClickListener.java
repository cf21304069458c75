/*
 * Handles the Yes and No buttons of the SOS dialog by an integer code. Code 0 builds an SOS alert
 * request from the phone id, unique key and user id that the fragment loaded in onCreateView. It
 * starts the send on the view model's scope against the stored server URL and attaches a result
 * observer if none is present. Any other code dismisses the dialog. The fragment's lastClickTime
 * field is state shared with this listener to throttle taps.
 */
package app.ui.callbacks;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.klik.callbacks.DispatchCallback;
import app.viewmodel.SendSosAlertViewModel;

import com.lordetor.klik.data.model.ConnectionKey;
import com.lordetor.klik.data.model.SendSOSAlertRequest;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import app.viewmodel.SendSosAlertCoroutineKt;
import app.io.util.IoUtils;

public final class SosDialogClickListener implements View.OnClickListener {
    public final int action;

    public final SosDialogFragment fragment;

    public SosDialogClickListener(SosDialogFragment sosDialogFragment, int index) {
        this.action = index;
        this.fragment = sosDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.action) {
            case 0: {
                SosDialogFragment sosDialogFragment = this.fragment;
                int reservedCode = SosDialogFragment.RESERVED_CODE;
                Intrinsics.checkNotNullParameter(sosDialogFragment, "this$0");
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - sosDialogFragment.lastClickTime >= 1000L) {
                    // lastClickTime starts at 0, so the first tap passes; after a tap at 5000 ms,
                    // one at 5600 ms is dropped and one at 6000 ms is sent.
                    sosDialogFragment.lastClickTime = SystemClock.elapsedRealtime();
                    SendSOSAlertRequest request = new SendSOSAlertRequest(String.valueOf(sosDialogFragment.phoneId),
                            new ConnectionKey(String.valueOf(sosDialogFragment.cssUniqueKey),
                                    String.valueOf(sosDialogFragment.cssUserId)));
                    SendSosAlertViewModel viewModel = (SendSosAlertViewModel) sosDialogFragment.viewModel.getValue();
                    // The endpoint path, which starts with a slash, is joined directly onto
                    // serverUrl with no separator check.
                    String url = sosDialogFragment.serverUrl + "/CSSMAINAPI-CORE/api/CssEcomSOS/SendSOSAlert_V2";
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(url, "meldevioUrl");
                    // The outcome arrives through the view model's state data, observed with
                    // this fragment as the lifecycle owner.
                    IoUtils.launch(ViewModelKt.getViewModelScope(viewModel),
                            (scope, c) -> SendSosAlertCoroutineKt.SendSosAlertCoroutine(viewModel, url, request, c));
                    // Only the first accepted tap adds a DispatchCallback; later taps find an
                    // observer already attached, so each state change is dispatched once.
                    if (!((SendSosAlertViewModel) sosDialogFragment.viewModel.getValue()).state.hasObservers()) {
                        ((SendSosAlertViewModel) sosDialogFragment.viewModel.getValue()).state
                                .observe(sosDialogFragment, new DispatchCallback(sosDialogFragment, 23));
                    }
                }
                return;
            }
            default: {
                DialogFragment dialogFragment = this.fragment;
                int reservedCode = SosDialogFragment.RESERVED_CODE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                return;
            }
        }
    }
}
