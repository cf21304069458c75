package app.home;

import com.lordetor.klik.ui.view.PrepaidTopupActivity;

/**
 * Stands for onSelectDeno and writes the chosen amount straight into selectedAmount.
 */
public final class PrepaidDenoSelector extends xa.h_2 implements wa.l {
    public PrepaidDenoSelector(Object obj) {
        super(1, obj, PrepaidTopupActivity.class, "onSelectDeno", "onSelectDeno(I)V");
    }

    @Override
    public final Object k(Object obj) {
        ((PrepaidTopupActivity) this.r).selectedAmount = ((Number) obj).intValue();
        return na.k_2.a;
    }
}
