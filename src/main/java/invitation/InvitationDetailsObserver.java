/*
 * Observes an invitation-details load. It reuses VisitorQrObserver.details, which handles the
 * loading state, error toasts and the text fields. It then adds the QR image, its code text and
 * the share button only for an active pass. The kind field is stored but not read by the shown
 * code.
 */
package invitation;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lordetor.klik.data.model.VisitorInvitationDetailsResponse;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorDetailsActivity;

import app.repo.RepoResult;
import app.ui.callbacks.VisitorQrShareHandler;
import app.util.Resource;
import extensions.ClickBinder;
import observers.VisitorQrObserver;

/**
 * Fills the visitor details screen with one invitation (opened from the active or recent list): status,
 * visitor, vehicle, phone, purpose and dates; an active pass ("1" / "1") also shows its QR code, which
 * the send button shares.
 */
public final class InvitationDetailsObserver implements Observer<Resource<RepoResult.VisitorResult>> {
    public final VisitorDetailsActivity activity;
    public final String recentActive;
    public final String accessPassType;
    public final int kind;

    public InvitationDetailsObserver(VisitorDetailsActivity activity, String recentActive, String accessPassType, int kind) {
        this.activity = activity;
        this.recentActive = recentActive;
        this.accessPassType = accessPassType;
        this.kind = kind;
    }

    @Override
    public void onChanged(Resource<RepoResult.VisitorResult> resource) {
        // Null covers the loading state, an error that was already shown as a toast, and a success
        // that carries no invitation; in each case nothing more is done.
        VisitorInvitationDetailsResponse details = VisitorQrObserver.details(activity, resource);
        if (details == null) {
            return;
        }
        // Calling equals on the literal keeps a null flag from throwing; a null flag just skips
        // the QR part.
        if ("1".equals(recentActive) && "1".equals(accessPassType)) {
            // When the code cannot be encoded this is null, and the image view is cleared.
            Bitmap qr = VisitorQrObserver.qrBitmap(details.getCodeno());
            ((ImageView) activity.ivQRCode$delegate.getValue()).setImageBitmap(qr);
            ((TextView) activity.tvQRCode$delegate.getValue()).setText(details.getCodeno());
            // Each successful emission binds a new debounced listener, which replaces the previous
            // one on the button.
            ClickBinder.bind(activity.getBtnSendQRCode(), new VisitorQrShareHandler(activity, qr, resource.data));
        }
    }
}
