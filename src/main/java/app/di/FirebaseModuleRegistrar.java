/*
 * Fills the Firebase module with the HTTP stack, NetworkHelper, the two Firebase services and the
 * two wrappers built on them, each a lazily created singleton keyed only by type in the root
 * scope. FirebaseModuleHolder runs it once from its static initializer. Registration order does
 * not matter, because a definition resolves its dependencies only on its first get. A first
 * request for ApiService therefore builds Retrofit, then the ApiService2 proxy, then the
 * ApiDelegate.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.api.ApiService;
import app.api.ApiService2;
import app.helper.MarketplaceRepository;
import util.NetworkHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.module.Module;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.definition.Options;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.BeanDefinition;

/**
 * Registers eight definitions that form a chain: ApiService (the ApiDelegate) needs ApiService2,
 * and ApiService2 needs Retrofit. The app module's repositories need ApiService, and through
 * FirebaseRepo they also need FirebaseAuth. The KClass in each block decides which type a definition supplies.
 */
public final class FirebaseModuleRegistrar extends Lambda implements Function1 {
    /**
     * Holds no state and is invoked once, by FirebaseModuleHolder.
     */
    public static final FirebaseModuleRegistrar INSTANCE = new FirebaseModuleRegistrar();

    public FirebaseModuleRegistrar() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        // A null module fails at once rather than inside the first block.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        NetworkClientDefinition networkClientDefinition = NetworkClientDefinition.instance;
        Qualifier beanRegistry = module.getRootScope();
        // Both option flags are false and so are the module's own, so nothing is built at start.
        // addDefinition rejects a second definition for the same type in this scope.
        Options options = module.makeOptions(false, false);
        // NetworkClientDefinition is keyed by OkHttpClient and read through its lowercase instance
        // field.
        KClass kClass = Reflection.getOrCreateKotlinClass(OkHttpClient.class);
        // Kind.Single with no secondary types: one OkHttpClient per Koin container, reachable only
        // by its own class.
        BeanDefinition beanDefinition = new BeanDefinition<>(beanRegistry, kClass, null, networkClientDefinition, Kind.Single, CollectionsKt.emptyList(), options, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
        RetrofitDefinition retrofitDefinition = RetrofitDefinition.instance;
        Qualifier beanRegistry2 = module.getRootScope();
        Options options2 = module.makeOptions(false, false);
        // RetrofitDefinition, also read through a lowercase instance field, is keyed by Retrofit;
        // ApiServiceDefinition consumes it in this module.
        KClass kClass2 = Reflection.getOrCreateKotlinClass(Retrofit.class);
        BeanDefinition beanDefinition2 = new BeanDefinition<>(beanRegistry2, kClass2, null, retrofitDefinition, Kind.Single, CollectionsKt.emptyList(), options2, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition2);
        ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
        Qualifier beanRegistry3 = module.getRootScope();
        Options options3 = module.makeOptions(false, false);
        // ApiServiceDefinition requests Retrofit and returns its proxy implementing ApiService2.
        KClass kClass3 = Reflection.getOrCreateKotlinClass(ApiService2.class);
        BeanDefinition beanDefinition3 = new BeanDefinition<>(beanRegistry3, kClass3, null, apiServiceDefinition, Kind.Single, CollectionsKt.emptyList(), options3, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition3);
        ContextHelperDefinition contextHelperDefinition = ContextHelperDefinition.INSTANCE;
        Qualifier beanRegistry4 = module.getRootScope();
        Options options4 = module.makeOptions(false, false);
        // ContextHelperDefinition builds NetworkHelper from androidContext; the view model
        // definitions request this one helper.
        KClass kClass4 = Reflection.getOrCreateKotlinClass(NetworkHelper.class);
        BeanDefinition beanDefinition4 = new BeanDefinition<>(beanRegistry4, kClass4, null, contextHelperDefinition, Kind.Single, CollectionsKt.emptyList(), options4, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition4);
        FirebaseAuthDefinition firebaseAuthDefinition = FirebaseAuthDefinition.INSTANCE;
        Qualifier beanRegistry5 = module.getRootScope();
        Options options5 = module.makeOptions(false, false);
        // FirebaseAuth is taken from FirebaseAuth.getInstance and consumed by
        // AuthRepositoryDefinition in the app module.
        KClass kClass5 = Reflection.getOrCreateKotlinClass(FirebaseAuth.class);
        BeanDefinition beanDefinition5 = new BeanDefinition<>(beanRegistry5, kClass5, null, firebaseAuthDefinition, Kind.Single, CollectionsKt.emptyList(), options5, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition5);
        FirebaseAnalyticsDefinition firebaseAnalyticsDefinition = FirebaseAnalyticsDefinition.INSTANCE;
        Qualifier beanRegistry6 = module.getRootScope();
        Options options6 = module.makeOptions(false, false);
        // FirebaseAnalytics comes from FirebaseAnalytics.getInstance with the Android context;
        // AnalyticsDefinition below consumes it.
        KClass kClass6 = Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class);
        BeanDefinition beanDefinition6 = new BeanDefinition<>(beanRegistry6, kClass6, null, firebaseAnalyticsDefinition, Kind.Single, CollectionsKt.emptyList(), options6, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition6);
        AnalyticsDefinition analyticsDefinition = AnalyticsDefinition.INSTANCE;
        Qualifier beanRegistry7 = module.getRootScope();
        Options options7 = module.makeOptions(false, false);
        // This is app.helper.MarketplaceRepository, a different type from
        // app.repo.MarketPlaceRepository in the app module, so the two registrations do not
        // collide.
        KClass kClass7 = Reflection.getOrCreateKotlinClass(MarketplaceRepository.class);
        BeanDefinition beanDefinition7 = new BeanDefinition<>(beanRegistry7, kClass7, null, analyticsDefinition, Kind.Single, CollectionsKt.emptyList(), options7, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition7);
        ApiRepositoryDefinition apiRepositoryDefinition = ApiRepositoryDefinition.INSTANCE;
        Qualifier beanRegistry8 = module.getRootScope();
        Options options8 = module.makeOptions(false, false);
        // Requests for the ApiService interface get the ApiDelegate from ApiRepositoryDefinition,
        // while requests for ApiService2 get the raw Retrofit proxy registered above. Both are
        // singles, so the delegate wraps that same proxy.
        KClass kClass8 = Reflection.getOrCreateKotlinClass(ApiService.class);
        BeanDefinition beanDefinition8 = new BeanDefinition<>(beanRegistry8, kClass8, null, apiRepositoryDefinition, Kind.Single, CollectionsKt.emptyList(), options8, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition8);
        // Unit is the Function1 result; the module was filled in place.
        return Unit.INSTANCE;
    }
}
