package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.api.ApiService2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import org.koin.core.parameter.DefinitionParameters;

import java.util.Objects;

/**
 * Supplies the ApiService2 (the Retrofit interface) bound in FirebaseModuleRegistrar. The arity of 2 matches invoke, which
 * takes the scope and a second argument.
 */
public final class ApiServiceDefinition extends Lambda implements Function2 {
    public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

    public ApiServiceDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Retrofit retrofit = (Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        Module moduleDefinition = FirebaseModuleHolder.module;
        // A null Retrofit fails here with NullPointerException, before any validation or proxy
        // work.
        Objects.requireNonNull(retrofit);
        // Retrofit.create validates ApiService2 as a service interface and builds its proxy;
        // every call on the proxy becomes an HTTP call of this retrofit.
        Object service = retrofit.create(ApiService2.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ApiService2::class.java)");
        return (ApiService2) service;
    }
}
