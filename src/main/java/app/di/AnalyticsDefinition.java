/*
 * Supplies the app.helper.MarketplaceRepository singleton of the Firebase module by wrapping the
 * FirebaseAnalytics instance that the same module resolves.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.helper.MarketplaceRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class AnalyticsDefinition extends Lambda implements Function2 {
    /**
     * Holds no state, so FirebaseModuleRegistrar passes this one object to its BeanDefinition.
     */
    public static final AnalyticsDefinition INSTANCE = new AnalyticsDefinition();

    public AnalyticsDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup is by type with no qualifier or parameters and returns what
        // FirebaseAnalyticsDefinition built. Doing it before the constructor call means the
        // analytics object always exists before the repository.
        FirebaseAnalytics analytics = (FirebaseAnalytics) single.get(Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, null);
        Module moduleDefinition = FirebaseModuleHolder.module;
        return new MarketplaceRepository(analytics);
    }
}
