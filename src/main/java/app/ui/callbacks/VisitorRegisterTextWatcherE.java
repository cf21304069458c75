/*
 * Re-checks the visitor registration save button after each edit to a watched text field by
 * calling the activity's static updateSaveButton.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorNewRegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VisitorRegisterTextWatcherE implements TextWatcher {
    public final VisitorNewRegisterActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
        // Only afterTextChanged acts; a null editable fails this Kotlin non-null check, reported
        // under the name "s", before the update runs.
        Intrinsics.checkNotNullParameter(editable, "s");
        VisitorNewRegisterActivity.updateSaveButton(this.activity);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Both this method and onTextChanged only verify that their text argument is non-null and
        // do nothing more.
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    public VisitorRegisterTextWatcherE(VisitorNewRegisterActivity visitorNewRegisterActivity) {
        this.activity = visitorNewRegisterActivity;
    }
}
