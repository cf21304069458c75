/*
 * Handles a tap on the remove-property action by swapping a bottom sheet for a confirmation
 * dialog. onClick inflates the remove_property_dialog layout and shows the two department
 * descriptions in it. It wires the remove button to a RemovePropertyConfirmListener that carries
 * the activity, the user id and the dialog, and wires the cancel button to a DialogClickListener.
 * The dialog is made non-cancelable, and the bottom sheet is dismissed once the dialog is showing.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import listeners.DialogClickListener;

import com.lordetor.klik.android.R;
import com.lordetor.klik.ui.view.meldeVioKotlin.PropertyActivity;

public final class RemovePropertyClickListener implements View.OnClickListener {
    public final PropertyActivity activity;
    public final String deptDescription;
    public final String deptDescription2;
    public final BottomSheetDialog bottomSheet;
    public final String cssUserId;

    public RemovePropertyClickListener(PropertyActivity activity, String deptDescription, String deptDescription2, BottomSheetDialog bottomSheet, String cssUserId) {
        this.activity = activity;
        this.deptDescription = deptDescription;
        this.deptDescription2 = deptDescription2;
        this.bottomSheet = bottomSheet;
        this.cssUserId = cssUserId;
    }

    @Override
    public final void onClick(View view) {
        PropertyActivity activity = this.activity;
        String deptDescription = this.deptDescription;
        String deptDescription2 = this.deptDescription2;
        BottomSheetDialog bottomSheet = this.bottomSheet;
        String cssUserId = this.cssUserId;
        int zeroValue = PropertyActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(deptDescription, "$strDeptDscp");
        Intrinsics.checkNotNullParameter(deptDescription2, "$strDeptDscp2");
        Intrinsics.checkNotNullParameter(bottomSheet, "$propertyBottomSheetDialog");
        Intrinsics.checkNotNullParameter(cssUserId, "$strCSSUserID");
        // Inflated without a parent, since the AlertDialog supplies its own container through
        // setView.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.remove_property_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        Window window = dialog.getWindow();
        // getWindow() is read only after create(), and the null check turns a missing window into
        // an immediate failure.
        Intrinsics.checkNotNull(window);
        // A transparent ColorDrawable replaces the default dialog frame, so only the inflated
        // layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        TextView propertyView = (TextView) dialogView.findViewById(R.id.tvPropertyDialog);
        TextView blockNoView = (TextView) dialogView.findViewById(R.id.tvBlockNoDialog);
        View removeButton = (TextView) dialogView.findViewById(R.id.tvRemoveDialog);
        View cancelButton = (TextView) dialogView.findViewById(R.id.tvCancelDialog);
        propertyView.setText(deptDescription);
        blockNoView.setText(deptDescription2);
        removeButton.setOnClickListener(new RemovePropertyConfirmListener(activity, cssUserId, dialog));
        cancelButton.setOnClickListener(new DialogClickListener(dialog, 7));
        dialog.show();
        // Applied after show(). With both flags false, neither the back button nor a tap outside
        // closes the dialog, which leaves the two buttons' listeners.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        bottomSheet.dismiss();
    }
}
