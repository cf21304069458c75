package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.api.ApiRepositoryImpl;
import app.api.ApiService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Bound to the ApiRepository interface but returns an ApiRepositoryImpl wrapping the ApiService
 * proxy. Every repository that requests ApiRepository receives what this definition produces.
 */
public final class ApiRepositoryDefinition extends Lambda implements Function2 {
    public static final ApiRepositoryDefinition INSTANCE = new ApiRepositoryDefinition();

    public ApiRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        rc.a_2 it = (rc.a_2) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ApiRepositoryImpl((ApiService) single.a(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
