/*
 * Fills the app module with singleton repository definitions in the root scope, each keyed only by
 * its KClass and built on first request. The repositories draw ApiService, and through
 * FirebaseRepo also FirebaseAuth, from FirebaseModuleRegistrar's definitions, so resolving them
 * depends on that module being loaded in the same Koin application. AppModuleHolder runs this
 * registrar once from its static initializer. Nothing is created here, so the order of the blocks
 * has no effect on how dependencies resolve.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.repo.BillPaymentRepo;
import app.repo.BankInSlipRepo;
import app.repo.EmergencyContactRepo;
import app.repo.FeedbackRepo;
import app.repo.FirebaseRepo;
import app.repo.GetUserInfo3Repo;
import app.repo.LoginVerificationRepo;
import app.repo.MarketPlaceRepository;
import app.repo.MessageRepo;
import app.repo.NewsBulletinRepo;
import app.repo.PaymentRepo;
import app.repo.PrepaidTopupRepo;
import app.repo.ProfileRepo;
import app.repo.PromoListRepo;
import app.repo.SelectTelcoListRepo;
import app.repo.SendSOSAlertRepo;
import app.repo.SplashRepository;
import app.repo.StatementRepo;
import app.repo.UpdateFCMTokenRepo;
import app.repo.UserSettingsRepo;
import app.repo.VisitorRepo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.definition.Options;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.BeanDefinition;

/**
 * Registers the 21 repository definitions of the app module. Each block follows one pattern: take
 * the definition singleton, get fresh options from module.makeOptions(false, false), key the definition by a
 * KClass, then add it to the module's definitions. The KClass on each block's fourth line decides which type a
 * definition supplies. The definition's own class name does not, and several names do not match
 * their type.
 */
public final class AppModuleRegistrar extends Lambda implements Function1 {
    /**
     * Holds no state, and AppModuleHolder invokes it once, so each definition is added a single
     * time.
     */
    public static final AppModuleRegistrar INSTANCE = new AppModuleRegistrar();

    public AppModuleRegistrar() {
        // Arity 1: the Module being filled is the only argument.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        // A null module fails here instead of inside the first block.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // The first block, annotated in full, stands for all the rest. MarketPlaceRepository from
        // app.repo is a different type from app.helper.MarketplaceRepository in the Firebase
        // module, so the two keys never collide.
        MarketPlaceRepositoryDefinition marketPlaceRepositoryDefinition = MarketPlaceRepositoryDefinition.INSTANCE;
        // With the root scope qualifier, every repository here lives in the root scope.
        Qualifier beanRegistry = module.getRootScope();
        // makeOptions ORs its flags with the module's, which AppModuleHolder sets false, so
        // nothing is built at start and override stays off. Adding another definition with the
        // same KClass, scope and null qualifier would make addDefinition throw.
        Options options = module.makeOptions(false, false);
        // A get must name this KClass, not the definition class. Asking for a supertype or
        // interface of the repository finds nothing.
        KClass kClass = Reflection.getOrCreateKotlinClass(MarketPlaceRepository.class);
        // The null is the qualifier. Kind.Single makes Koin build the object on the first get and
        // return that same instance afterwards. The empty list gives no secondary types, so only
        // the KClass key finds it.
        BeanDefinition beanDefinition = new BeanDefinition<>(beanRegistry, kClass, null, marketPlaceRepositoryDefinition, Kind.Single, CollectionsKt.emptyList(), options, new Properties());
        // This only stores the definition in the module's set; no repository is constructed yet.
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
        SplashRepositoryDefinition splashRepositoryDefinition = SplashRepositoryDefinition.INSTANCE;
        Qualifier beanRegistry2 = module.getRootScope();
        // Each block asks for its own Options, so changing one definition's flags does not affect
        // its neighbours.
        Options options2 = module.makeOptions(false, false);
        KClass kClass2 = Reflection.getOrCreateKotlinClass(SplashRepository.class);
        BeanDefinition beanDefinition2 = new BeanDefinition<>(beanRegistry2, kClass2, null, splashRepositoryDefinition, Kind.Single, CollectionsKt.emptyList(), options2, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition2);
        PromoListRepositoryDefinition promoListRepositoryDefinition = PromoListRepositoryDefinition.INSTANCE;
        Qualifier beanRegistry4 = module.getRootScope();
        Options options4 = module.makeOptions(false, false);
        KClass kClass4 = Reflection.getOrCreateKotlinClass(PromoListRepo.class);
        BeanDefinition beanDefinition4 = new BeanDefinition<>(beanRegistry4, kClass4, null, promoListRepositoryDefinition, Kind.Single, CollectionsKt.emptyList(), options4, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition4);
        // This definition and the next two are read through a lowercase instance field rather than
        // INSTANCE.
        RemoteDataSourceDefinition remoteDataSourceDefinition = RemoteDataSourceDefinition.instance;
        Qualifier beanRegistry5 = module.getRootScope();
        Options options5 = module.makeOptions(false, false);
        // RemoteDataSourceDefinition supplies PrepaidTopupRepo.
        KClass kClass5 = Reflection.getOrCreateKotlinClass(PrepaidTopupRepo.class);
        // Nothing here checks that the definition's result is of the KClass type. A mismatch shows
        // up only when a consumer casts what get returns.
        BeanDefinition beanDefinition5 = new BeanDefinition<>(beanRegistry5, kClass5, null, remoteDataSourceDefinition, Kind.Single, CollectionsKt.emptyList(), options5, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition5);
        LocalDataSourceDefinition localDataSourceDefinition = LocalDataSourceDefinition.instance;
        Qualifier beanRegistry6 = module.getRootScope();
        Options options6 = module.makeOptions(false, false);
        // LocalDataSourceDefinition supplies SelectTelcoListRepo. It is a separate class from
        // LocalDataSourceDefinition2 further down.
        KClass kClass6 = Reflection.getOrCreateKotlinClass(SelectTelcoListRepo.class);
        BeanDefinition beanDefinition6 = new BeanDefinition<>(beanRegistry6, kClass6, null, localDataSourceDefinition, Kind.Single, CollectionsKt.emptyList(), options6, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition6);
        ProfileDataSourceDefinition profileDataSourceDefinition = ProfileDataSourceDefinition.instance;
        Qualifier beanRegistry7 = module.getRootScope();
        Options options7 = module.makeOptions(false, false);
        // ProfileDataSourceDefinition supplies BillPaymentRepo; ProfileRepo comes from
        // DataRepositoryDefinition in the next block.
        KClass kClass7 = Reflection.getOrCreateKotlinClass(BillPaymentRepo.class);
        BeanDefinition beanDefinition7 = new BeanDefinition<>(beanRegistry7, kClass7, null, profileDataSourceDefinition, Kind.Single, CollectionsKt.emptyList(), options7, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition7);
        DataRepositoryDefinition dataRepositoryDefinition = DataRepositoryDefinition.INSTANCE;
        Qualifier beanRegistry8 = module.getRootScope();
        Options options8 = module.makeOptions(false, false);
        // DataRepositoryDefinition builds ProfileRepo from ApiService, FirebaseRepo and a Context
        // looked up by type. FirebaseRepo is keyed only in the next block, which works because
        // both are resolved on demand.
        KClass kClass8 = Reflection.getOrCreateKotlinClass(ProfileRepo.class);
        BeanDefinition beanDefinition8 = new BeanDefinition<>(beanRegistry8, kClass8, null, dataRepositoryDefinition, Kind.Single, CollectionsKt.emptyList(), options8, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition8);
        AuthRepositoryDefinition authRepositoryDefinition = AuthRepositoryDefinition.INSTANCE;
        Qualifier beanRegistry9 = module.getRootScope();
        Options options9 = module.makeOptions(false, false);
        // AuthRepositoryDefinition supplies FirebaseRepo from FirebaseAuth. As a single, it is the
        // one FirebaseRepo shared by ProfileRepo, UserSettingsRepo, LoginVerificationRepo and
        // UserSettingsViewModel.
        KClass kClass9 = Reflection.getOrCreateKotlinClass(FirebaseRepo.class);
        BeanDefinition beanDefinition9 = new BeanDefinition<>(beanRegistry9, kClass9, null, authRepositoryDefinition, Kind.Single, CollectionsKt.emptyList(), options9, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition9);
        LocalDataSourceDefinition2 localDataSourceDefinition2 = LocalDataSourceDefinition2.INSTANCE;
        Qualifier beanRegistry10 = module.getRootScope();
        Options options10 = module.makeOptions(false, false);
        // LocalDataSourceDefinition2 supplies FeedbackRepo, built from ApiService alone, so it
        // shares the single ApiDelegate with the other repositories built on ApiService.
        KClass kClass10 = Reflection.getOrCreateKotlinClass(FeedbackRepo.class);
        BeanDefinition beanDefinition10 = new BeanDefinition<>(beanRegistry10, kClass10, null, localDataSourceDefinition2, Kind.Single, CollectionsKt.emptyList(), options10, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition10);
        UserRepositoryDefinition userRepositoryDefinition = UserRepositoryDefinition.INSTANCE;
        Qualifier beanRegistry11 = module.getRootScope();
        Options options11 = module.makeOptions(false, false);
        // UserRepositoryDefinition supplies UserSettingsRepo from ApiService and FirebaseRepo.
        KClass kClass11 = Reflection.getOrCreateKotlinClass(UserSettingsRepo.class);
        BeanDefinition beanDefinition11 = new BeanDefinition<>(beanRegistry11, kClass11, null, userRepositoryDefinition, Kind.Single, CollectionsKt.emptyList(), options11, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition11);
        RemoteRepositoryDefinition remoteRepositoryDefinition = RemoteRepositoryDefinition.INSTANCE;
        Qualifier beanRegistry12 = module.getRootScope();
        Options options12 = module.makeOptions(false, false);
        // RemoteRepositoryDefinition supplies LoginVerificationRepo, the repository
        // LoginVerificationViewModel is built with.
        KClass kClass12 = Reflection.getOrCreateKotlinClass(LoginVerificationRepo.class);
        BeanDefinition beanDefinition12 = new BeanDefinition<>(beanRegistry12, kClass12, null, remoteRepositoryDefinition, Kind.Single, CollectionsKt.emptyList(), options12, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition12);
        ContentRepositoryDefinition contentRepositoryDefinition = ContentRepositoryDefinition.INSTANCE;
        Qualifier beanRegistry13 = module.getRootScope();
        Options options13 = module.makeOptions(false, false);
        // ContentRepositoryDefinition supplies SendSOSAlertRepo, which SendSosAlertViewModel
        // receives.
        KClass kClass13 = Reflection.getOrCreateKotlinClass(SendSOSAlertRepo.class);
        BeanDefinition beanDefinition13 = new BeanDefinition<>(beanRegistry13, kClass13, null, contentRepositoryDefinition, Kind.Single, CollectionsKt.emptyList(), options13, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition13);
        // From this block to the end, each definition's class name matches the repository it is
        // keyed by.
        NewsBulletinRepoDefinition newsBulletinRepoDefinition = NewsBulletinRepoDefinition.INSTANCE;
        Qualifier beanRegistry14 = module.getRootScope();
        Options options14 = module.makeOptions(false, false);
        // NewsBulletinRepo is the repository NewsBulletinViewModel is built with.
        KClass kClass14 = Reflection.getOrCreateKotlinClass(NewsBulletinRepo.class);
        BeanDefinition beanDefinition14 = new BeanDefinition<>(beanRegistry14, kClass14, null, newsBulletinRepoDefinition, Kind.Single, CollectionsKt.emptyList(), options14, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition14);
        UpdateFcmTokenRepoDefinition updateFcmTokenRepoDefinition = UpdateFcmTokenRepoDefinition.INSTANCE;
        Qualifier beanRegistry15 = module.getRootScope();
        Options options15 = module.makeOptions(false, false);
        // UpdateFCMTokenRepo feeds UpdateFcmTokenViewModel. A get must use the key's spelling, not
        // the definition's.
        KClass kClass15 = Reflection.getOrCreateKotlinClass(UpdateFCMTokenRepo.class);
        BeanDefinition beanDefinition15 = new BeanDefinition<>(beanRegistry15, kClass15, null, updateFcmTokenRepoDefinition, Kind.Single, CollectionsKt.emptyList(), options15, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition15);
        MessageRepoDefinition messageRepoDefinition = MessageRepoDefinition.INSTANCE;
        Qualifier beanRegistry16 = module.getRootScope();
        Options options16 = module.makeOptions(false, false);
        // MessageRepo is the repository MessageViewModel is built with.
        KClass kClass16 = Reflection.getOrCreateKotlinClass(MessageRepo.class);
        BeanDefinition beanDefinition16 = new BeanDefinition<>(beanRegistry16, kClass16, null, messageRepoDefinition, Kind.Single, CollectionsKt.emptyList(), options16, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition16);
        GetUserInfo3RepoDefinition getUserInfo3RepoDefinition = GetUserInfo3RepoDefinition.INSTANCE;
        Qualifier beanRegistry17 = module.getRootScope();
        Options options17 = module.makeOptions(false, false);
        // GetUserInfo3Repo is the repository UserInfo3ViewModel is built with.
        KClass kClass17 = Reflection.getOrCreateKotlinClass(GetUserInfo3Repo.class);
        BeanDefinition beanDefinition17 = new BeanDefinition<>(beanRegistry17, kClass17, null, getUserInfo3RepoDefinition, Kind.Single, CollectionsKt.emptyList(), options17, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition17);
        BankInSlipRepoDefinition bankInSlipRepoDefinition = BankInSlipRepoDefinition.INSTANCE;
        Qualifier beanRegistry18 = module.getRootScope();
        Options options18 = module.makeOptions(false, false);
        KClass kClass18 = Reflection.getOrCreateKotlinClass(BankInSlipRepo.class);
        BeanDefinition beanDefinition18 = new BeanDefinition<>(beanRegistry18, kClass18, null, bankInSlipRepoDefinition, Kind.Single, CollectionsKt.emptyList(), options18, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition18);
        StatementRepoDefinition statementRepoDefinition = StatementRepoDefinition.INSTANCE;
        Qualifier beanRegistry19 = module.getRootScope();
        Options options19 = module.makeOptions(false, false);
        KClass kClass19 = Reflection.getOrCreateKotlinClass(StatementRepo.class);
        BeanDefinition beanDefinition19 = new BeanDefinition<>(beanRegistry19, kClass19, null, statementRepoDefinition, Kind.Single, CollectionsKt.emptyList(), options19, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition19);
        PaymentRepoDefinition paymentRepoDefinition = PaymentRepoDefinition.INSTANCE;
        Qualifier beanRegistry20 = module.getRootScope();
        Options options20 = module.makeOptions(false, false);
        KClass kClass20 = Reflection.getOrCreateKotlinClass(PaymentRepo.class);
        BeanDefinition beanDefinition20 = new BeanDefinition<>(beanRegistry20, kClass20, null, paymentRepoDefinition, Kind.Single, CollectionsKt.emptyList(), options20, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition20);
        VisitorRepoDefinition visitorRepoDefinition = VisitorRepoDefinition.INSTANCE;
        Qualifier beanRegistry21 = module.getRootScope();
        Options options21 = module.makeOptions(false, false);
        KClass kClass21 = Reflection.getOrCreateKotlinClass(VisitorRepo.class);
        BeanDefinition beanDefinition21 = new BeanDefinition<>(beanRegistry21, kClass21, null, visitorRepoDefinition, Kind.Single, CollectionsKt.emptyList(), options21, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition21);
        EmergencyContactRepoDefinition emergencyContactRepoDefinition = EmergencyContactRepoDefinition.INSTANCE;
        Qualifier beanRegistry22 = module.getRootScope();
        Options options22 = module.makeOptions(false, false);
        KClass kClass22 = Reflection.getOrCreateKotlinClass(EmergencyContactRepo.class);
        BeanDefinition beanDefinition22 = new BeanDefinition<>(beanRegistry22, kClass22, null, emergencyContactRepoDefinition, Kind.Single, CollectionsKt.emptyList(), options22, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition22);
        // Function1 must return a value, so Unit is returned; the module was filled in place.
        return Unit.INSTANCE;
    }
}
