/*
 * Koin definition lambda that builds an OkHttpClient whose call, connect, read and write timeouts
 * are each 500 seconds, and returns the built client.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class NetworkClientDefinition extends Lambda implements Function2 {
    public static final NetworkClientDefinition instance = new NetworkClientDefinition();

    public NetworkClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parametersHolder = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // androidContext fetches the Android Context registered with Koin and throws when none was
        // given, so in that case this definition fails before any client is built.
        org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
        Module module = FirebaseModuleHolder.module;
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The call timeout bounds a whole call, redirects and retries included, so 500 seconds is
        // the most a caller waits in total; the next three bound single connect, read and write
        // steps.
        httpClientBuilder.callTimeout(500L, TimeUnit.SECONDS);
        httpClientBuilder.connectTimeout(500L, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(500L, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(500L, TimeUnit.SECONDS);
        return httpClientBuilder.build();
    }
}
