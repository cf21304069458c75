/*
 * Supplies the FirebaseAnalytics singleton of the Firebase module from the Android context of the
 * scope.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.functions.Function2;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

/**
 * Bound to FirebaseAnalytics in FirebaseModuleRegistrar. AnalyticsDefinition casts this result to
 * FirebaseAnalytics: the application's instance.
 */
public final class FirebaseAnalyticsDefinition extends Lambda implements Function2 {
    /**
     * A single object with no state, reused by the registrar.
     */
    public static final FirebaseAnalyticsDefinition INSTANCE = new FirebaseAnalyticsDefinition();

    public FirebaseAnalyticsDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Module moduleDefinition = FirebaseModuleHolder.module;
        // FirebaseAnalytics.getInstance returns the process-wide analytics object for the
        // context's application, and Kind.Single means Koin calls this only on the first request.
        // androidContext fails here if Koin was started without an Android context.
        return FirebaseAnalytics.getInstance(ModuleExtKt.androidContext(single));
    }
}
