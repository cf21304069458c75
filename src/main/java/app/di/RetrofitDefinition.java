/*
 * Koin definition lambda that puts the OkHttpClient resolved from the scope inside a Retrofit
 * instance, with a new Gson for JSON conversion and a fixed base URL.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import org.koin.core.parameter.DefinitionParameters;

public final class RetrofitDefinition extends Lambda implements Function2 {
    public static final RetrofitDefinition instance = new RetrofitDefinition();

    public RetrofitDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parametersHolder = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Resolving by class with no qualifier means whichever OkHttpClient definition Koin holds
        // is used, along with its timeouts; Koin throws if there is none.
        OkHttpClient httpClient = (OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
        Module module = FirebaseModuleHolder.module;
        // A default Gson, with no type adapters or naming policy, maps JSON keys to Java field
        // names exactly as they are written.
        Gson gson = new Gson();
        // Retrofit.Builder checks that the base URL's path ends in '/' ("https://stg.example" has
        // the path "/"), puts its built-in converters before Gson, and adds the platform's call
        // adapters.
        return new Retrofit.Builder()
                .baseUrl("https://stg.example")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
