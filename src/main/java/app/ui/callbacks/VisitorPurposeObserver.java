/*
 * Fills the visitor registration form's purpose dropdown from a purpose-list response and
 * preselects the entry at the position given at construction. Loading shows the overlay and the
 * indicator, an error hides them through hideLoading and shows the message as a long toast, and a
 * success acts only when the response code equals "1". An accepted success stores the chosen
 * purpose name and a new PurposeAdapter on the activity, then puts both on the dropdown.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import adapters.PurposeAdapter;

import app.repo.RepoResult;

import com.lordetor.klik.data.model.PurposeLists;
import com.lordetor.klik.data.model.VisitorPurposeDdlResponse;
import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorNewRegisterActivity;

import status.ResourceStatus;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.util.Resource;

public final class VisitorPurposeObserver implements Observer<Resource> {
    public final VisitorNewRegisterActivity activity;
    public final int position;

    @Override
    public final void onChanged(Resource resource) {
        // 0: success, 1: error, 2: loading
        int status = ResourceStatus.ordinal(resource.status);
        if (status != 0) {
            if (status != 1) {
                if (status == 2) {
                    // The overlay and the indicator are shown together here; the only code in this
                    // file that hides them is hideLoading on error or on an accepted success.
                    this.activity.getLoadingOverlay().setVisibility(View.VISIBLE);
                    this.activity.getLoadingIndicator().setVisibility(View.VISIBLE);
                }
            } else {
                this.activity.hideLoading();
                Toast.makeText(this.activity, resource.message, Toast.LENGTH_LONG).show();
            }
        } else {
            RepoResult.VisitorResult result = (RepoResult.VisitorResult) resource.data;
            // A null result, a null response or a code other than "1" returns without calling
            // hideLoading, so loading views from an earlier update stay visible.
            if (result != null) {
                VisitorPurposeDdlResponse response = result.purposeResponse;
                if (response != null && Intrinsics.areEqual(response.getCode(), "1")) {
                    this.activity.hideLoading();
                    // position must be a valid index into the returned list, because it is used
                    // without a bounds check; the name is read from that entry.
                    this.activity.selectedPurpose = ((PurposeLists) result.purposeResponse.getLists().get(this.position)).getPurposename();
                    // The name is stored on the activity before it is shown, so other activity
                    // code reads the same value the dropdown displays.
                    this.activity.getPurposeDropdown().setText(this.activity.selectedPurpose);
                    // Each accepted success replaces the activity's adapter rather than updating
                    // the existing one.
                    this.activity.purposeAdapter = new PurposeAdapter(this.activity, result.purposeResponse.getLists(), this.activity);
                    this.activity.getPurposeDropdown().setAdapter(this.activity.purposeAdapter);
                }
            }
        }
    }

    public VisitorPurposeObserver(VisitorNewRegisterActivity visitorNewRegisterActivity, int position) {
        this.activity = visitorNewRegisterActivity;
        this.position = position;
    }
}
