/*
 * Opens CommitteeByYear for the tapped committee year, passing the year through the static
 * AppSession.yearFilter instead of intent extras.
 */
package app.meldevio;

import android.content.Intent;
import android.view.View;

import app.plot.AppSession;

import com.lordetor.klik.ui.view.meldevio.CommitteeByYear;

public final class CommitteeYearClickListener implements View.OnClickListener {
    public final CommitteeBoardAdapter adapter;
    public final CodeHolder item;

    public CommitteeYearClickListener(CommitteeBoardAdapter committeeBoardAdapter, CodeHolder codeHolder) {
        this.adapter = committeeBoardAdapter;
        this.item = codeHolder;
    }

    @Override
    public final void onClick(View view) {
        // This must be set before startActivity because the intent carries no data; the value
        // stays in the static field until the next click overwrites it.
        AppSession.yearFilter = this.item.code;
        Intent intent = new Intent(this.adapter.context, CommitteeByYear.class);
        intent.addFlags(335544320);
        this.adapter.context.startActivity(intent);
    }
}
