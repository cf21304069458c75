package account;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lordetor.klik.ui.view.meldeVioKotlin.MessageDetailsActivity;

/**
 * Click listener by kind: 6 is "show more" of MessageDetailsActivity (the whole content shows, and
 * "show less" takes the place of "show more").
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MessageDetailsActivity activity = (MessageDetailsActivity) this.target;
        activity.getShowMoreView().setVisibility(View.GONE);
        activity.getShowLessView().setVisibility(View.VISIBLE);
        activity.getContentView().setMaxLines(Integer.MAX_VALUE);
    }
}
