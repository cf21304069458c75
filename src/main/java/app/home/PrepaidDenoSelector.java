/*
 * Bound reference to PrepaidTopupActivity.onSelectDeno whose invoke stores the selected
 * denomination directly in the activity's selectedAmount field. Any Number is accepted and
 * truncated by intValue, so 10.9 becomes 10.
 */
package app.home;

import com.lordetor.klik.ui.view.PrepaidTopupActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PrepaidDenoSelector extends FunctionReferenceImpl implements Function1 {
    public PrepaidDenoSelector(Object obj) {
        super(1, obj, PrepaidTopupActivity.class, "onSelectDeno", "onSelectDeno(I)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        ((PrepaidTopupActivity) this.receiver).selectedAmount = ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
