package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.api.ApiService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Objects;

/**
 * Supplies the ApiService bound in FirebaseModuleRegistrar. The arity of 2 matches invoke, which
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
        rc.a_2 it = (rc.a_2) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Retrofit retrofit = (Retrofit) single.a(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        Module moduleDefinition = FirebaseModuleHolder.module;
        // A null Retrofit fails here with NullPointerException, before any validation or proxy
        // work.
        Objects.requireNonNull(retrofit);
        // Validate ApiService as a Retrofit service interface, then build its proxy.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over ApiService and every superinterface. An interface reached by two
        // paths is checked twice, which only repeats the same check.
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            // Any generic interface is rejected. For example, if ApiService extended p.Base<T>,
            // the message would read "Type parameters are unsupported on p.Base which is an
            // interface of app.api.ApiService".
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        if (retrofit.f) {
            xc.v_2 platform = xc.v_2.c;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                // Static methods are always skipped. Default methods are skipped only when
                // platform.a is true.
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // The proxy implements ApiService alone, so the cast on return cannot fail. Every call on
        // it goes to the xc.z_2 handler that holds this retrofit.
        Object service = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new xc.z_2(retrofit));
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ApiService::class.java)");
        return (ApiService) service;
    }
}
