/*
 * Closes the Committee screen's errordialog when the view it is set on is clicked; the screen is
 * kept only to reach that dialog.
 */
package app.meldevio;

import android.view.View;

import com.lordetor.klik.ui.view.meldevio.Committee;

public final class CommitteeDismissListener implements View.OnClickListener {
    public final Committee committee;

    public CommitteeDismissListener(Committee committee) {
        this.committee = committee;
    }

    @Override
    public final void onClick(View view) {
        this.committee.errordialog.dismiss();
    }
}
