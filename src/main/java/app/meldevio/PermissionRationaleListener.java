/*
 * Supplies callbacks for a Dexter single-permission request in which the system prompt is allowed
 * to proceed and neither outcome triggers any follow-up, so callers must check the permission
 * state themselves.
 */
package app.meldevio;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

// A PermissionListener that continues the request when a rationale is due and ignores the result.
public final class PermissionRationaleListener implements PermissionListener {
    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Goes straight on to the system dialog without showing an explanation first.
        token.continuePermissionRequest();
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {

    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {

    }
}
