/*
 * Supplies the FeedbackRepo singleton of the app module from ApiService alone.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.api.ApiService;
import app.repo.FeedbackRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class LocalDataSourceDefinition2 extends Lambda implements Function2 {
    /**
     * Holds no state, so the registrar reuses this single object.
     */
    public static final LocalDataSourceDefinition2 INSTANCE = new LocalDataSourceDefinition2();

    public LocalDataSourceDefinition2() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // ApiService resolves to the ApiDelegate of ApiRepositoryDefinition, which is a single, so
        // FeedbackRepo shares that delegate with every other repository built on ApiService.
        return new FeedbackRepo((ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
