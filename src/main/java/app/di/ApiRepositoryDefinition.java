package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.api.ApiDelegate;
import app.api.ApiService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

/**
 * Bound to the ApiService interface; returns an ApiDelegate wrapping the Retrofit proxy of
 * ApiService2. Every repository that requests ApiService receives what this definition produces.
 */
public final class ApiRepositoryDefinition extends Lambda implements Function2 {
    public static final ApiRepositoryDefinition INSTANCE = new ApiRepositoryDefinition();

    public ApiRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ApiDelegate((ApiService2) single.get(Reflection.getOrCreateKotlinClass(ApiService2.class), null, null));
    }
}
