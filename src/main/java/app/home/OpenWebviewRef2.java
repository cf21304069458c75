/*
 * A bound reference that forwards a single non-null String to openWebviewActivity on the
 * HomeFragment passed at construction, returning Unit.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class OpenWebviewRef2 extends BoundMethodReference implements Function1 {
    public OpenWebviewRef2(Object obj) {
        super(1, obj, HomeFragment.class, "openWebviewActivity", "openWebviewActivity(Ljava/lang/String;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast comes first, so a wrong argument type throws ClassCastException rather than the
        // null-parameter error.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        HomeFragment homeFragment = (HomeFragment) this.receiver;
        homeFragment.openWebviewActivity(str);
        return Unit.INSTANCE;
    }
}
