/*
 * Opens CommitteeInfo for a tapped committee term. The term's sequence, year and lot number
 * (stored as manageNo) are written to static AppSession fields before the activity starts, because
 * the intent itself carries no extras.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import com.lordetor.klik.ui.view.meldevio.CommitteeInfo;

import app.plot.AppSession;

public final class CommitteeInfoClickListener implements View.OnClickListener {
    public final CommitteeByYearAdapter parent;
    public final CommitteeItem item;

    public CommitteeInfoClickListener(CommitteeByYearAdapter ca, CommitteeItem cci) {
        parent = ca;
        item = cci;
    }

    @Override
    public void onClick(View v) {
        AppSession.sequence = item.sequence;
        AppSession.year = item.year;
        AppSession.manageNo = item.lotNo;
        Intent committeeInfoIntent = new Intent(parent.context, CommitteeInfo.class);
        // NEW_TASK lets the start succeed from a non-Activity context; CLEAR_TOP removes
        // activities above an existing CommitteeInfo instead of stacking another.
        committeeInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.context.startActivity(committeeInfoIntent);
    }
}
