package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.api.ApiRepository;
import app.api.ApiService;
import app.helper.MarketplaceRepository;
import app.helper.NetworkHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.module.Module;
import retrofit2.Retrofit;

/**
 * Registers eight definitions that form a chain: ApiRepository needs ApiService, and ApiService
 * needs Retrofit. The app module's repositories need ApiRepository, and through FirebaseRepo they
 * also need FirebaseAuth. The KClass in each block decides which type a definition supplies.
 */
public final class FirebaseModuleRegistrar extends Lambda implements Function1 {
    public static final FirebaseModuleRegistrar INSTANCE = new FirebaseModuleRegistrar();

    public FirebaseModuleRegistrar() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        NetworkClientDefinition networkClientDefinition = NetworkClientDefinition.instance;
        tc.b_2 beanRegistry = module.a;
        mc.c_2 options = module.a(false);
        // NetworkClientDefinition is keyed by mb.v_2 and read through its lowercase instance
        // field.
        KClass kClass = Reflection.getOrCreateKotlinClass(mb.v_2.class);
        mc.a_2 beanDefinition = new mc.a_2<>(beanRegistry, kClass, networkClientDefinition, 1, options);
        tc.b_2.a(beanRegistry, beanDefinition);
        RetrofitDefinition retrofitDefinition = RetrofitDefinition.instance;
        tc.b_2 beanRegistry2 = module.a;
        mc.c_2 options2 = module.a(false);
        KClass kClass2 = Reflection.getOrCreateKotlinClass(Retrofit.class);
        mc.a_2 beanDefinition2 = new mc.a_2<>(beanRegistry2, kClass2, retrofitDefinition, 1, options2);
        tc.b_2.a(beanRegistry2, beanDefinition2);
        ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
        tc.b_2 beanRegistry3 = module.a;
        mc.c_2 options3 = module.a(false);
        // ApiServiceDefinition requests Retrofit and returns a proxy implementing ApiService.
        KClass kClass3 = Reflection.getOrCreateKotlinClass(ApiService.class);
        mc.a_2 beanDefinition3 = new mc.a_2<>(beanRegistry3, kClass3, apiServiceDefinition, 1, options3);
        tc.b_2.a(beanRegistry3, beanDefinition3);
        ContextHelperDefinition contextHelperDefinition = ContextHelperDefinition.INSTANCE;
        tc.b_2 beanRegistry4 = module.a;
        mc.c_2 options4 = module.a(false);
        // ContextHelperDefinition is keyed by NetworkHelper, which every view-model definition
        // requests.
        KClass kClass4 = Reflection.getOrCreateKotlinClass(NetworkHelper.class);
        mc.a_2 beanDefinition4 = new mc.a_2<>(beanRegistry4, kClass4, contextHelperDefinition, 1, options4);
        tc.b_2.a(beanRegistry4, beanDefinition4);
        FirebaseAuthDefinition firebaseAuthDefinition = FirebaseAuthDefinition.INSTANCE;
        tc.b_2 beanRegistry5 = module.a;
        mc.c_2 options5 = module.a(false);
        KClass kClass5 = Reflection.getOrCreateKotlinClass(FirebaseAuth.class);
        mc.a_2 beanDefinition5 = new mc.a_2<>(beanRegistry5, kClass5, firebaseAuthDefinition, 1, options5);
        tc.b_2.a(beanRegistry5, beanDefinition5);
        FirebaseAnalyticsDefinition firebaseAnalyticsDefinition = FirebaseAnalyticsDefinition.INSTANCE;
        tc.b_2 beanRegistry6 = module.a;
        mc.c_2 options6 = module.a(false);
        KClass kClass6 = Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class);
        mc.a_2 beanDefinition6 = new mc.a_2<>(beanRegistry6, kClass6, firebaseAnalyticsDefinition, 1, options6);
        tc.b_2.a(beanRegistry6, beanDefinition6);
        AnalyticsDefinition analyticsDefinition = AnalyticsDefinition.INSTANCE;
        tc.b_2 beanRegistry7 = module.a;
        mc.c_2 options7 = module.a(false);
        // AnalyticsDefinition is keyed by app.helper.MarketplaceRepository and consumes the
        // FirebaseAnalytics registered just above.
        KClass kClass7 = Reflection.getOrCreateKotlinClass(MarketplaceRepository.class);
        mc.a_2 beanDefinition7 = new mc.a_2<>(beanRegistry7, kClass7, analyticsDefinition, 1, options7);
        tc.b_2.a(beanRegistry7, beanDefinition7);
        ApiRepositoryDefinition apiRepositoryDefinition = ApiRepositoryDefinition.INSTANCE;
        tc.b_2 beanRegistry8 = module.a;
        mc.c_2 options8 = module.a(false);
        KClass kClass8 = Reflection.getOrCreateKotlinClass(ApiRepository.class);
        mc.a_2 beanDefinition8 = new mc.a_2<>(beanRegistry8, kClass8, apiRepositoryDefinition, 1, options8);
        tc.b_2.a(beanRegistry8, beanDefinition8);
        // Function1 needs a return object, and Unit.INSTANCE marks no result.
        return Unit.INSTANCE;
    }
}
