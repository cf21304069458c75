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
import app.repo.ProfileSettingsRepo;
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

/**
 * Registers the 22 repository definitions of the app module. Each block follows one pattern: take
 * the definition singleton, get fresh options from module.a(false), key the definition by a
 * KClass, then add it to module.a. The KClass on each block's fourth line decides which type a
 * definition supplies. The definition's own class name does not, and several names do not match
 * their type.
 */
public final class AppModuleRegistrar extends Lambda implements Function1 {
    public static final AppModuleRegistrar INSTANCE = new AppModuleRegistrar();

    public AppModuleRegistrar() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        MarketPlaceRepositoryDefinition marketPlaceRepositoryDefinition = MarketPlaceRepositoryDefinition.INSTANCE;
        tc.b_2 beanRegistry = module.a;
        mc.c_2 options = module.a(false);
        KClass kClass = Reflection.getOrCreateKotlinClass(MarketPlaceRepository.class);
        mc.a_2 beanDefinition = new mc.a_2<>(beanRegistry, kClass, marketPlaceRepositoryDefinition, 1, options);
        tc.b_2.a(beanRegistry, beanDefinition);
        SplashRepositoryDefinition splashRepositoryDefinition = SplashRepositoryDefinition.INSTANCE;
        tc.b_2 beanRegistry2 = module.a;
        mc.c_2 options2 = module.a(false);
        KClass kClass2 = Reflection.getOrCreateKotlinClass(SplashRepository.class);
        mc.a_2 beanDefinition2 = new mc.a_2<>(beanRegistry2, kClass2, splashRepositoryDefinition, 1, options2);
        tc.b_2.a(beanRegistry2, beanDefinition2);
        ProfileSettingsRepositoryDefinition profileSettingsRepositoryDefinition = ProfileSettingsRepositoryDefinition.INSTANCE;
        tc.b_2 beanRegistry3 = module.a;
        mc.c_2 options3 = module.a(false);
        KClass kClass3 = Reflection.getOrCreateKotlinClass(ProfileSettingsRepo.class);
        mc.a_2 beanDefinition3 = new mc.a_2<>(beanRegistry3, kClass3, profileSettingsRepositoryDefinition, 1, options3);
        tc.b_2.a(beanRegistry3, beanDefinition3);
        PromoListRepositoryDefinition promoListRepositoryDefinition = PromoListRepositoryDefinition.INSTANCE;
        tc.b_2 beanRegistry4 = module.a;
        mc.c_2 options4 = module.a(false);
        KClass kClass4 = Reflection.getOrCreateKotlinClass(PromoListRepo.class);
        mc.a_2 beanDefinition4 = new mc.a_2<>(beanRegistry4, kClass4, promoListRepositoryDefinition, 1, options4);
        tc.b_2.a(beanRegistry4, beanDefinition4);
        // RemoteDataSourceDefinition is bound to PrepaidTopupRepo. Its singleton is read through
        // the lowercase instance field, unlike most others.
        RemoteDataSourceDefinition remoteDataSourceDefinition = RemoteDataSourceDefinition.instance;
        tc.b_2 beanRegistry5 = module.a;
        mc.c_2 options5 = module.a(false);
        KClass kClass5 = Reflection.getOrCreateKotlinClass(PrepaidTopupRepo.class);
        mc.a_2 beanDefinition5 = new mc.a_2<>(beanRegistry5, kClass5, remoteDataSourceDefinition, 1, options5);
        tc.b_2.a(beanRegistry5, beanDefinition5);
        // LocalDataSourceDefinition supplies SelectTelcoListRepo. LocalDataSourceDefinition2
        // further down is a separate class and supplies FeedbackRepo.
        LocalDataSourceDefinition localDataSourceDefinition = LocalDataSourceDefinition.instance;
        tc.b_2 beanRegistry6 = module.a;
        mc.c_2 options6 = module.a(false);
        KClass kClass6 = Reflection.getOrCreateKotlinClass(SelectTelcoListRepo.class);
        mc.a_2 beanDefinition6 = new mc.a_2<>(beanRegistry6, kClass6, localDataSourceDefinition, 1, options6);
        tc.b_2.a(beanRegistry6, beanDefinition6);
        // ProfileDataSourceDefinition is bound to BillPaymentRepo, not to ProfileRepo, which
        // DataRepositoryDefinition supplies in the next block.
        ProfileDataSourceDefinition profileDataSourceDefinition = ProfileDataSourceDefinition.instance;
        tc.b_2 beanRegistry7 = module.a;
        mc.c_2 options7 = module.a(false);
        KClass kClass7 = Reflection.getOrCreateKotlinClass(BillPaymentRepo.class);
        mc.a_2 beanDefinition7 = new mc.a_2<>(beanRegistry7, kClass7, profileDataSourceDefinition, 1, options7);
        tc.b_2.a(beanRegistry7, beanDefinition7);
        // ProfileRepo needs ApiRepository and FirebaseRepo. The first is registered in the
        // Firebase module and the second in the block just below.
        DataRepositoryDefinition dataRepositoryDefinition = DataRepositoryDefinition.INSTANCE;
        tc.b_2 beanRegistry8 = module.a;
        mc.c_2 options8 = module.a(false);
        KClass kClass8 = Reflection.getOrCreateKotlinClass(ProfileRepo.class);
        mc.a_2 beanDefinition8 = new mc.a_2<>(beanRegistry8, kClass8, dataRepositoryDefinition, 1, options8);
        tc.b_2.a(beanRegistry8, beanDefinition8);
        // FirebaseRepo is consumed by the ProfileRepo, UserSettingsRepo and LoginVerificationRepo
        // definitions. It needs FirebaseAuth, which comes from the Firebase module.
        AuthRepositoryDefinition authRepositoryDefinition = AuthRepositoryDefinition.INSTANCE;
        tc.b_2 beanRegistry9 = module.a;
        mc.c_2 options9 = module.a(false);
        KClass kClass9 = Reflection.getOrCreateKotlinClass(FirebaseRepo.class);
        mc.a_2 beanDefinition9 = new mc.a_2<>(beanRegistry9, kClass9, authRepositoryDefinition, 1, options9);
        tc.b_2.a(beanRegistry9, beanDefinition9);
        // FeedbackRepo's only dependency is ApiRepository.
        LocalDataSourceDefinition2 localDataSourceDefinition2 = LocalDataSourceDefinition2.INSTANCE;
        tc.b_2 beanRegistry10 = module.a;
        mc.c_2 options10 = module.a(false);
        KClass kClass10 = Reflection.getOrCreateKotlinClass(FeedbackRepo.class);
        mc.a_2 beanDefinition10 = new mc.a_2<>(beanRegistry10, kClass10, localDataSourceDefinition2, 1, options10);
        tc.b_2.a(beanRegistry10, beanDefinition10);
        // UserRepositoryDefinition supplies UserSettingsRepo, which DataViewModelDefinition passes
        // into UserSettingsViewModel.
        UserRepositoryDefinition userRepositoryDefinition = UserRepositoryDefinition.INSTANCE;
        tc.b_2 beanRegistry11 = module.a;
        mc.c_2 options11 = module.a(false);
        KClass kClass11 = Reflection.getOrCreateKotlinClass(UserSettingsRepo.class);
        mc.a_2 beanDefinition11 = new mc.a_2<>(beanRegistry11, kClass11, userRepositoryDefinition, 1, options11);
        tc.b_2.a(beanRegistry11, beanDefinition11);
        // RemoteRepositoryDefinition supplies LoginVerificationRepo, built from ApiRepository,
        // FirebaseRepo and Context.
        RemoteRepositoryDefinition remoteRepositoryDefinition = RemoteRepositoryDefinition.INSTANCE;
        tc.b_2 beanRegistry12 = module.a;
        mc.c_2 options12 = module.a(false);
        KClass kClass12 = Reflection.getOrCreateKotlinClass(LoginVerificationRepo.class);
        mc.a_2 beanDefinition12 = new mc.a_2<>(beanRegistry12, kClass12, remoteRepositoryDefinition, 1, options12);
        tc.b_2.a(beanRegistry12, beanDefinition12);
        // ContentRepositoryDefinition supplies SendSOSAlertRepo, which ListViewModelDefinition
        // hands to SendSosAlertViewModel.
        ContentRepositoryDefinition contentRepositoryDefinition = ContentRepositoryDefinition.INSTANCE;
        tc.b_2 beanRegistry13 = module.a;
        mc.c_2 options13 = module.a(false);
        KClass kClass13 = Reflection.getOrCreateKotlinClass(SendSOSAlertRepo.class);
        mc.a_2 beanDefinition13 = new mc.a_2<>(beanRegistry13, kClass13, contentRepositoryDefinition, 1, options13);
        tc.b_2.a(beanRegistry13, beanDefinition13);
        // NewsBulletinRepo, UpdateFCMTokenRepo, MessageRepo and GetUserInfo3Repo are each consumed
        // by exactly one view-model definition, always together with NetworkHelper.
        NewsBulletinRepoDefinition newsBulletinRepoDefinition = NewsBulletinRepoDefinition.INSTANCE;
        tc.b_2 beanRegistry14 = module.a;
        mc.c_2 options14 = module.a(false);
        KClass kClass14 = Reflection.getOrCreateKotlinClass(NewsBulletinRepo.class);
        mc.a_2 beanDefinition14 = new mc.a_2<>(beanRegistry14, kClass14, newsBulletinRepoDefinition, 1, options14);
        tc.b_2.a(beanRegistry14, beanDefinition14);
        // The definition class spells Fcm, while the key type spells FCM.
        UpdateFcmTokenRepoDefinition updateFcmTokenRepoDefinition = UpdateFcmTokenRepoDefinition.INSTANCE;
        tc.b_2 beanRegistry15 = module.a;
        mc.c_2 options15 = module.a(false);
        KClass kClass15 = Reflection.getOrCreateKotlinClass(UpdateFCMTokenRepo.class);
        mc.a_2 beanDefinition15 = new mc.a_2<>(beanRegistry15, kClass15, updateFcmTokenRepoDefinition, 1, options15);
        tc.b_2.a(beanRegistry15, beanDefinition15);
        MessageRepoDefinition messageRepoDefinition = MessageRepoDefinition.INSTANCE;
        tc.b_2 beanRegistry16 = module.a;
        mc.c_2 options16 = module.a(false);
        KClass kClass16 = Reflection.getOrCreateKotlinClass(MessageRepo.class);
        mc.a_2 beanDefinition16 = new mc.a_2<>(beanRegistry16, kClass16, messageRepoDefinition, 1, options16);
        tc.b_2.a(beanRegistry16, beanDefinition16);
        GetUserInfo3RepoDefinition getUserInfo3RepoDefinition = GetUserInfo3RepoDefinition.INSTANCE;
        tc.b_2 beanRegistry17 = module.a;
        mc.c_2 options17 = module.a(false);
        KClass kClass17 = Reflection.getOrCreateKotlinClass(GetUserInfo3Repo.class);
        mc.a_2 beanDefinition17 = new mc.a_2<>(beanRegistry17, kClass17, getUserInfo3RepoDefinition, 1, options17);
        tc.b_2.a(beanRegistry17, beanDefinition17);
        BankInSlipRepoDefinition bankInSlipRepoDefinition = BankInSlipRepoDefinition.INSTANCE;
        tc.b_2 beanRegistry18 = module.a;
        mc.c_2 options18 = module.a(false);
        KClass kClass18 = Reflection.getOrCreateKotlinClass(BankInSlipRepo.class);
        mc.a_2 beanDefinition18 = new mc.a_2<>(beanRegistry18, kClass18, bankInSlipRepoDefinition, 1, options18);
        tc.b_2.a(beanRegistry18, beanDefinition18);
        StatementRepoDefinition statementRepoDefinition = StatementRepoDefinition.INSTANCE;
        tc.b_2 beanRegistry19 = module.a;
        mc.c_2 options19 = module.a(false);
        KClass kClass19 = Reflection.getOrCreateKotlinClass(StatementRepo.class);
        mc.a_2 beanDefinition19 = new mc.a_2<>(beanRegistry19, kClass19, statementRepoDefinition, 1, options19);
        tc.b_2.a(beanRegistry19, beanDefinition19);
        PaymentRepoDefinition paymentRepoDefinition = PaymentRepoDefinition.INSTANCE;
        tc.b_2 beanRegistry20 = module.a;
        mc.c_2 options20 = module.a(false);
        KClass kClass20 = Reflection.getOrCreateKotlinClass(PaymentRepo.class);
        mc.a_2 beanDefinition20 = new mc.a_2<>(beanRegistry20, kClass20, paymentRepoDefinition, 1, options20);
        tc.b_2.a(beanRegistry20, beanDefinition20);
        VisitorRepoDefinition visitorRepoDefinition = VisitorRepoDefinition.INSTANCE;
        tc.b_2 beanRegistry21 = module.a;
        mc.c_2 options21 = module.a(false);
        KClass kClass21 = Reflection.getOrCreateKotlinClass(VisitorRepo.class);
        mc.a_2 beanDefinition21 = new mc.a_2<>(beanRegistry21, kClass21, visitorRepoDefinition, 1, options21);
        tc.b_2.a(beanRegistry21, beanDefinition21);
        EmergencyContactRepoDefinition emergencyContactRepoDefinition = EmergencyContactRepoDefinition.INSTANCE;
        tc.b_2 beanRegistry22 = module.a;
        mc.c_2 options22 = module.a(false);
        KClass kClass22 = Reflection.getOrCreateKotlinClass(EmergencyContactRepo.class);
        mc.a_2 beanDefinition22 = new mc.a_2<>(beanRegistry22, kClass22, emergencyContactRepoDefinition, 1, options22);
        tc.b_2.a(beanRegistry22, beanDefinition22);
        // Function1 must return an object, and Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
