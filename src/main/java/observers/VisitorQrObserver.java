/*
 * Observes the invitation-details load for a pass just created. The static helpers are shared with
 * InvitationDetailsObserver: details screens the resource and fills the text fields, showDetails
 * writes them, and qrBitmap renders the code. This observer then reveals the QR container and send
 * button and binds sharing to the rendered bitmap.
 */
package observers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lordetor.klik.data.model.VisitorInvitationDetailsResponse;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorDetailsActivity;

import app.repo.RepoResult;
import app.ui.callbacks.VisitorQrShareAction;
import app.util.Resource;
import app.util.Status;
import extensions.ClickBinder;

/**
 * Fills the visitor details screen for a pass just made (opened with its "qrcode"): the invitation's
 * details and the QR code of that code, which the send button shares.
 */
public final class VisitorQrObserver implements Observer<Resource<RepoResult.VisitorResult>> {
    public final VisitorDetailsActivity activity;
    public final String qrCode;

    public VisitorQrObserver(VisitorDetailsActivity activity, String qrCode) {
        this.activity = activity;
        this.qrCode = qrCode;
    }

    @Override
    public void onChanged(Resource<RepoResult.VisitorResult> resource) {
        VisitorInvitationDetailsResponse details = details(activity, resource);
        if (details == null) {
            return;
        }
        // A code passed to the screen wins; a null or empty one falls back to the server's codeno,
        // so qrCode "" with codeno "ABC" encodes "ABC".
        String code = qrCode == null || qrCode.isEmpty() ? details.getCodeno() : qrCode;
        Bitmap qr = qrBitmap(code);
        // These views are shown only on this path; the details observer for listed invitations
        // fills the image without changing visibility.
        activity.getContainerQRCode().setVisibility(View.VISIBLE);
        activity.getBtnSendQRCode().setVisibility(View.VISIBLE);
        ((ImageView) activity.ivQRCode$delegate.getValue()).setImageBitmap(qr);
        ((TextView) activity.tvQRCode$delegate.getValue()).setText(code);
        // The share action gets the same bitmap that is displayed, so what is sent matches the
        // screen.
        ClickBinder.bind(activity.getBtnSendQRCode(), new VisitorQrShareAction(activity, qr, resource.data));
    }

    /**
     * The invitation of a loaded reply, shown on the screen (the loading hidden first), or null while
     * it loads or when it failed (the error shown as a toast).
     */
    public static VisitorInvitationDetailsResponse details(VisitorDetailsActivity activity, Resource<RepoResult.VisitorResult> resource) {
        // While loading, the spinner is left up; every later status, success or error, hides it
        // next.
        if (resource.status == Status.LOADING) {
            return null;
        }
        activity.hideLoading();
        if (resource.status == Status.ERROR) {
            Toast.makeText(activity, resource.message, Toast.LENGTH_LONG).show();
            // Returning null after the toast tells callers to skip the QR step.
            return null;
        }
        // A success with no data or no invitation returns null without a toast, and the fields
        // keep their previous text.
        VisitorInvitationDetailsResponse details = resource.data == null ? null : resource.data.invitationDetails;
        if (details != null) {
            showDetails(activity, details);
        }
        return details;
    }

    /** The invitation's texts into the screen's fields. */
    public static void showDetails(VisitorDetailsActivity activity, VisitorInvitationDetailsResponse details) {
        ((TextView) activity.tvStatus$delegate.getValue()).setText(details.getStatus());
        ((TextView) activity.tvVisitorName$delegate.getValue()).setText(details.getVisitorname());
        ((TextView) activity.tvVehicleNo$delegate.getValue()).setText(details.getVehicleno());
        ((TextView) activity.tvPhoneNumber$delegate.getValue()).setText(details.getPhoneno());
        ((TextView) activity.tvPurpose$delegate.getValue()).setText(details.getVisitpurpose());
        ((TextView) activity.tvStartDate$delegate.getValue()).setText(details.getStartdatetime());
        ((TextView) activity.tvEndDate$delegate.getValue()).setText(details.getEnddatetime());
    }

    /** A black-on-white QR code of the text, 512 pixels a side. */
    public static Bitmap qrBitmap(String text) {
        try {
            // A null text becomes empty, which zxing rejects with IllegalArgumentException, caught
            // below, so null comes back instead of a crash.
            BitMatrix matrix = new QRCodeWriter().encode(text == null ? "" : text, BarcodeFormat.QR_CODE, 512, 512);
            // The matrix may be larger than 512 when the code needs more modules, hence the sizes
            // read back from it.
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // Each set cell becomes black and each clear cell white, giving opaque pixels
                    // only, so RGB_565 is enough.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
