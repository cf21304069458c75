/*
 * Dismisses the ByLaw screen's file-not-found dialog, which must already be set, because it is
 * used without a null check.
 */
package app.meldevio;

import android.view.View;

import com.lordetor.klik.ui.view.meldevio.ByLaw;

public final class ByLawDismissListener implements View.OnClickListener {
    public final ByLaw law;

    public ByLawDismissListener(ByLaw law) {
        this.law = law;
    }

    @Override
    public final void onClick(View view) {
        this.law.fileNotFoundDialog.dismiss();
    }
}
