/*
 * Forwards each finished edit of a text field to VisitorReinviteActivity.updateSaveButton for the
 * wrapped activity; the before and during callbacks only check their argument for null.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;

import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorReinviteActivity;

public final class CssUserIdTextWatcher implements TextWatcher {
    public final VisitorReinviteActivity activity;

    public CssUserIdTextWatcher(VisitorReinviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Called once per edit, including deletions and pastes, so updateSaveButton sees every
        // change.
        VisitorReinviteActivity.updateSaveButton(this.activity);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int i1, int i2) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
