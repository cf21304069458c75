/*
 * A TextWatcher for an invite form field: after each text change it calls
 * VisitorReinviteActivity.updateSaveButton with the activity given at construction, while the
 * before and during callbacks only null-check their text.
 */
package app.ui.callbacks;

import app.plot.AppSession;
import android.text.Editable;
import android.text.TextWatcher;


import com.lordetor.klik.ui.view.meldeVioKotlin.VisitorReinviteActivity;

public final class InviteSearchWatcher implements TextWatcher {
    public final VisitorReinviteActivity activity;

    public InviteSearchWatcher(VisitorReinviteActivity visitorReinviteActivity) {
        this.activity = visitorReinviteActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppSession.checkNotNullParameter(editable, "s");
        // Runs once per edit, after the text has changed, including deletions, so updateSaveButton
        // sees the edited content.
        VisitorReinviteActivity.updateSaveButton(this.activity);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        AppSession.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        AppSession.checkNotNullParameter(charSequence, "s");
    }
}
