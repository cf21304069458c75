package app.ui.callbacks;

import app.plot.AppSession;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.repo.RepoResult;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorDetailsActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class VisitorQrShareHandler extends Lambda implements Function1 {
    public final VisitorDetailsActivity visitorActivity;
    public final Bitmap qrBitmap;
    public final RepoResult.VisitorResult passItem;

    public VisitorQrShareHandler(VisitorDetailsActivity visitorDetailsActivity, Bitmap bitmap, RepoResult.VisitorResult visitorResult) {
        // Arity 1 matches invoke's single parameter.
        super(1);
        this.visitorActivity = visitorDetailsActivity;
        this.qrBitmap = bitmap;
        this.passItem = visitorResult;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a View or the cast throws; nothing else reads it.
        AppSession.checkNotNullParameter((View) obj, "it");
        // Every call adds another "QR Code" image to the media store; nothing here removes it.
        // If the store refuses it, the text is shared alone.
        String imagePath = MediaStore.Images.Media.insertImage(this.visitorActivity.getContentResolver(), this.qrBitmap, "QR Code", null);
        Intent intent = new Intent("android.intent.action.SEND");
        // Chosen from the insert result, so the declared type always matches whether a stream is
        // attached below.
        intent.setType(imagePath == null ? "text/plain" : "image/*");
        // For visitor N, unit U, window S to E and code C, the message is "Dear N, you have been
        // invited to U. To enter the property, please present this QR code at the guardhouse. The
        // QR code is valid from S to E. The QR pin code is C."
        StringBuilder message = new StringBuilder("Dear ");
        message.append(this.passItem.invitationDetails.getVisitorname());
        message.append(", you have been invited to ");
        message.append(this.visitorActivity.propertyUnit);
        message.append(". To enter the property, please present this QR code at the guardhouse. The QR code is valid from ");
        message.append(this.passItem.invitationDetails.getStartdatetime());
        message.append(" to ");
        message.append(this.passItem.invitationDetails.getEnddatetime());
        message.append(". The QR pin code is ");
        message.append(this.passItem.invitationDetails.getCodeno());
        message.append('.');
        intent.putExtra("android.intent.extra.TEXT", message.toString());
        if (imagePath != null) {
            // The string from insertImage is a content URI, so Uri.parse turns it back into the
            // Uri that receiving apps open.
            intent.putExtra("android.intent.extra.STREAM", Uri.parse(imagePath));
        }
        // The chooser title is fixed, and the chooser is shown on every invocation.
        this.visitorActivity.startActivity(Intent.createChooser(intent, "Share QR Code"));
        return Unit.INSTANCE;
    }
}
