package app.di;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;

/**
 * Builds a new OkHttpClient every time it is invoked. The parameters are unused.
 */
public final class NetworkClientDefinition extends Lambda implements Function2 {
    public static final NetworkClientDefinition instance = new NetworkClientDefinition();

    public NetworkClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        rc.a_2 parametersHolder = (rc.a_2) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        f9.a_2.e(scope);
        Module module = FirebaseModuleHolder.module;
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        Intrinsics.checkNotNullParameter(TimeUnit.SECONDS, "unit");
        // The same 500 value feeds all four builder settings. Changing one leaves the other three
        // at 500.
        httpClientBuilder.w = nb.c_2.b(500L);
        httpClientBuilder.a(500L);
        httpClientBuilder.b(500L);
        httpClientBuilder.c(500L);
        return new OkHttpClient(httpClientBuilder);
    }
}
