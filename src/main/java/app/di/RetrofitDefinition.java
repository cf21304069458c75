package app.di;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import retrofit2.BuiltInConverters;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit from the scope's OkHttpClient, with a Gson converter and a fixed base URL. The
 * parameters are unused.
 */
public final class RetrofitDefinition extends Lambda implements Function2 {
    public static final RetrofitDefinition instance = new RetrofitDefinition();

    public RetrofitDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        rc.a_2 parametersHolder = (rc.a_2) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        OkHttpClient httpClient = (OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
        Module module = FirebaseModuleHolder.module;
        Platform platform = Platform.PLATFORM;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Gson gson = new Gson();
        arrayList.add(new GsonConverterFactory(gson));
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.d(null, "https://stg.example");
        HttpUrl build = builder.build();
        List<String> list = build.pathSegments;
        // The last path segment is empty only when the URL ends in '/'. A base URL whose path is
        // "/api" with no trailing slash throws IllegalArgumentException here.
        if ("".equals(list.get(list.size() - 1))) {
            Objects.requireNonNull(httpClient, "client == null");
            Executor callbackExecutor = platform.defaultCallbackExecutor();
            // No custom call adapters are added. With Java 8 types, the CompletableFuture adapter
            // comes before the default one.
            ArrayList arrayList3 = new ArrayList(arrayList2);
            DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(callbackExecutor);
            arrayList3.addAll(platform.hasJava8Types ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
            int size = platform.hasJava8Types ? 1 : 0;
            // Capacity counts the built-in converters, the one Gson factory, and the Optional
            // converter if present: 3 or 2.
            ArrayList arrayList4 = new ArrayList(arrayList.size() + 1 + size);
            // Built-in converters go first, so they are consulted before Gson. The Optional
            // converter goes last.
            arrayList4.add(new BuiltInConverters());
            arrayList4.addAll(arrayList);
            arrayList4.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
            return new Retrofit(httpClient, build, Collections.unmodifiableList(arrayList4), Collections.unmodifiableList(arrayList3));
        }
        throw new IllegalArgumentException("baseUrl must end in /: " + build);
    }
}
