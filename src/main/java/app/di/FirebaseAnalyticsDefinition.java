package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;

/**
 * Bound to FirebaseAnalytics in FirebaseModuleRegistrar. AnalyticsDefinition casts this result to
 * FirebaseAnalytics, so d6.a_2.a() must return one or that cast fails.
 */
public final class FirebaseAnalyticsDefinition extends Lambda implements Function2 {
    public static final FirebaseAnalyticsDefinition INSTANCE = new FirebaseAnalyticsDefinition();

    public FirebaseAnalyticsDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        rc.a_2 it = (rc.a_2) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Module moduleDefinition = FirebaseModuleHolder.module;
        return d6.a_2.a();
    }
}
