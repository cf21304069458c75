/*
 * Koin module body that AppModules calls on a new Module. It registers view-model factories one
 * after another in a fixed order. Every entry shares the root scope qualifier and the same module
 * options, and none has a qualifier or secondary types, so each view model is found by its class
 * alone. Each block hands Koin a definition object's INSTANCE, whose invoke is what builds the
 * view model when one is requested.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.BankInSlipViewModel;
import app.viewmodel.BillPaymentViewModel;
import app.viewmodel.EmergencyContactViewModel;
import app.viewmodel.FeedbackViewModel;
import app.viewmodel.LoginVerificationViewModel;
import app.viewmodel.MarketPlaceViewModel;
import app.viewmodel.MessageViewModel;
import app.viewmodel.NewsBulletinViewModel;
import app.viewmodel.PaymentViewModel;
import app.viewmodel.PrepaidTopupViewModel;
import app.viewmodel.ProfileViewModel;
import app.viewmodel.PromoListViewModel;
import app.viewmodel.SelectTelcoViewModel;
import app.viewmodel.SendSosAlertViewModel;
import app.viewmodel.SplashViewModel;
import app.viewmodel.StatementViewModel;
import app.viewmodel.UpdateFcmTokenViewModel;
import app.viewmodel.UserInfo3ViewModel;
import app.viewmodel.UserSettingsViewModel;
import app.viewmodel.VerifyPhoneViewModel;
import app.viewmodel.VisitorViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;
import kotlin.collections.CollectionsKt;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

/**
 * Fills a module with twenty-one view-model definitions. Each block builds a BeanDefinition keyed by a
 * class literal, adds it to the module's registry, and then passes it to setIsViewModel. A new entry
 * needs all three steps, copied as they stand.
 */
public final class ModuleDefinitions extends Lambda implements Function1 {
    /**
     * Shared instance with no fields; AppModules passes it the Module to fill.
     */
    public static final ModuleDefinitions instance = new ModuleDefinitions();

    /**
     * super(1) sets the Kotlin lambda arity to one, matching invoke's single Module argument.
     */
    public ModuleDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        // Throws with the label $this$module on a null module before any definition is built, so a
        // failure here never leaves a module half filled.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        {
            // MarketPlaceViewModel requests go to MarketPlaceViewModelDefinition.INSTANCE; the
            // four steps below are the template every later block follows.
            MarketPlaceViewModelDefinition instance = MarketPlaceViewModelDefinition.INSTANCE;
            // getRootScope gives the qualifier of Koin's root scope, which places this definition
            // there rather than in a named scope.
            Qualifier instanceRegistry = module.getRootScope();
            // Arguments in order: scope qualifier, the key class, a null qualifier, the factory
            // object, Kind.Factory so each request builds a new instance, no secondary types,
            // options with createdAtStart and override both false, and empty properties.
            BeanDefinition beanDefinition = new BeanDefinition<>(instanceRegistry, Reflection.getOrCreateKotlinClass(MarketPlaceViewModel.class), null, instance, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            // addDefinition puts the entry in the module's definition set; with override false, a
            // second entry for the same class in this module makes it throw instead of replacing
            // the first.
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
            // setIsViewModel records in the definition's properties that it is a view model; it
            // changes the same object already in the set, so running it after addDefinition still
            // takes effect.
            ModuleExtKt.setIsViewModel(beanDefinition);
        }
        {
            // SplashViewModel is keyed here, and SplashViewModelDefinition.INSTANCE runs on each
            // request because the kind is Factory.
            SplashViewModelDefinition instance2 = SplashViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry2 = module.getRootScope();
            BeanDefinition beanDefinition2 = new BeanDefinition<>(instanceRegistry2, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, instance2, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition2);
            ModuleExtKt.setIsViewModel(beanDefinition2);
        }
        {
            // VerifyPhoneViewModel maps to VerifyPhoneViewModelDefinition.INSTANCE, with the same
            // root scope and options as the block above.
            VerifyPhoneViewModelDefinition instance3 = VerifyPhoneViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry3 = module.getRootScope();
            BeanDefinition beanDefinition3 = new BeanDefinition<>(instanceRegistry3, Reflection.getOrCreateKotlinClass(VerifyPhoneViewModel.class), null, instance3, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition3);
            ModuleExtKt.setIsViewModel(beanDefinition3);
        }
        {
            // PromoListViewModel maps to PromoListViewModelDefinition.INSTANCE; no qualifier is
            // set, so it is resolved by its class only.
            PromoListViewModelDefinition instance4 = PromoListViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry4 = module.getRootScope();
            BeanDefinition beanDefinition4 = new BeanDefinition<>(instanceRegistry4, Reflection.getOrCreateKotlinClass(PromoListViewModel.class), null, instance4, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition4);
            ModuleExtKt.setIsViewModel(beanDefinition4);
        }
        {
            // PrepaidTopupViewModel maps to PrepaidTopupViewModelDefinition.INSTANCE; like every
            // entry here, it is not created at start.
            PrepaidTopupViewModelDefinition instance5 = PrepaidTopupViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry5 = module.getRootScope();
            BeanDefinition beanDefinition5 = new BeanDefinition<>(instanceRegistry5, Reflection.getOrCreateKotlinClass(PrepaidTopupViewModel.class), null, instance5, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition5);
            ModuleExtKt.setIsViewModel(beanDefinition5);
        }
        {
            // SelectTelcoViewModel maps to SelectTelcoViewModelDefinition.INSTANCE, a new instance
            // for each request.
            SelectTelcoViewModelDefinition instance6 = SelectTelcoViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry6 = module.getRootScope();
            BeanDefinition beanDefinition6 = new BeanDefinition<>(instanceRegistry6, Reflection.getOrCreateKotlinClass(SelectTelcoViewModel.class), null, instance6, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition6);
            ModuleExtKt.setIsViewModel(beanDefinition6);
        }
        {
            // BillPaymentViewModel maps to BillPaymentViewModelDefinition.INSTANCE under the root
            // scope qualifier.
            BillPaymentViewModelDefinition instance7 = BillPaymentViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry7 = module.getRootScope();
            BeanDefinition beanDefinition7 = new BeanDefinition<>(instanceRegistry7, Reflection.getOrCreateKotlinClass(BillPaymentViewModel.class), null, instance7, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition7);
            ModuleExtKt.setIsViewModel(beanDefinition7);
        }
        {
            // ProfileDefinition.INSTANCE, not ProfileViewModelDefinition, answers ProfileViewModel
            // requests; ProfileViewModelDefinition is used further down for NewsBulletinViewModel.
            ProfileDefinition instance8 = ProfileDefinition.INSTANCE;
            Qualifier instanceRegistry8 = module.getRootScope();
            BeanDefinition beanDefinition8 = new BeanDefinition<>(instanceRegistry8, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, instance8, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition8);
            ModuleExtKt.setIsViewModel(beanDefinition8);
        }
        {
            // FeedbackViewModel is built by ViewModelDefinition.INSTANCE, which resolves a
            // FeedbackRepo and a NetworkHelper from the requesting scope.
            ViewModelDefinition instance9 = ViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry9 = module.getRootScope();
            BeanDefinition beanDefinition9 = new BeanDefinition<>(instanceRegistry9, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), null, instance9, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition9);
            ModuleExtKt.setIsViewModel(beanDefinition9);
        }
        {
            // UserSettingsViewModel is served by DataViewModelDefinition.INSTANCE; the key class,
            // not the object's name, decides which requests it answers.
            DataViewModelDefinition instance10 = DataViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry10 = module.getRootScope();
            BeanDefinition beanDefinition10 = new BeanDefinition<>(instanceRegistry10, Reflection.getOrCreateKotlinClass(UserSettingsViewModel.class), null, instance10, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition10);
            ModuleExtKt.setIsViewModel(beanDefinition10);
        }
        {
            // LoginVerificationViewModel is served by AnalyticsViewModelDefinition.INSTANCE.
            AnalyticsViewModelDefinition instance11 = AnalyticsViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry11 = module.getRootScope();
            BeanDefinition beanDefinition11 = new BeanDefinition<>(instanceRegistry11, Reflection.getOrCreateKotlinClass(LoginVerificationViewModel.class), null, instance11, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition11);
            ModuleExtKt.setIsViewModel(beanDefinition11);
        }
        {
            // SendSosAlertViewModel is served by ListViewModelDefinition.INSTANCE.
            ListViewModelDefinition instance12 = ListViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry12 = module.getRootScope();
            BeanDefinition beanDefinition12 = new BeanDefinition<>(instanceRegistry12, Reflection.getOrCreateKotlinClass(SendSosAlertViewModel.class), null, instance12, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition12);
            ModuleExtKt.setIsViewModel(beanDefinition12);
        }
        {
            // NewsBulletinViewModel is served by ProfileViewModelDefinition.INSTANCE, while
            // ProfileViewModel itself uses ProfileDefinition above.
            ProfileViewModelDefinition instance13 = ProfileViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry13 = module.getRootScope();
            BeanDefinition beanDefinition13 = new BeanDefinition<>(instanceRegistry13, Reflection.getOrCreateKotlinClass(NewsBulletinViewModel.class), null, instance13, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition13);
            ModuleExtKt.setIsViewModel(beanDefinition13);
        }
        {
            // UpdateFcmTokenViewModel is served by SettingsViewModelDefinition.INSTANCE.
            SettingsViewModelDefinition instance14 = SettingsViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry14 = module.getRootScope();
            BeanDefinition beanDefinition14 = new BeanDefinition<>(instanceRegistry14, Reflection.getOrCreateKotlinClass(UpdateFcmTokenViewModel.class), null, instance14, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition14);
            ModuleExtKt.setIsViewModel(beanDefinition14);
        }
        {
            // MessageViewModel is served by ItemViewModelDefinition.INSTANCE.
            ItemViewModelDefinition instance15 = ItemViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry15 = module.getRootScope();
            BeanDefinition beanDefinition15 = new BeanDefinition<>(instanceRegistry15, Reflection.getOrCreateKotlinClass(MessageViewModel.class), null, instance15, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition15);
            ModuleExtKt.setIsViewModel(beanDefinition15);
        }
        {
            // UserInfo3ViewModel is served by FavoritesViewModelDefinition.INSTANCE.
            FavoritesViewModelDefinition instance16 = FavoritesViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry16 = module.getRootScope();
            BeanDefinition beanDefinition16 = new BeanDefinition<>(instanceRegistry16, Reflection.getOrCreateKotlinClass(UserInfo3ViewModel.class), null, instance16, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition16);
            ModuleExtKt.setIsViewModel(beanDefinition16);
        }
        {
            // BankInSlipViewModel maps to BankInSlipViewModelDefinition.INSTANCE, registered as a
            // factory view model like the rest.
            BankInSlipViewModelDefinition instance17 = BankInSlipViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry17 = module.getRootScope();
            BeanDefinition beanDefinition17 = new BeanDefinition<>(instanceRegistry17, Reflection.getOrCreateKotlinClass(BankInSlipViewModel.class), null, instance17, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition17);
            ModuleExtKt.setIsViewModel(beanDefinition17);
        }
        {
            // StatementViewModel maps to StatementViewModelDefinition.INSTANCE.
            StatementViewModelDefinition instance18 = StatementViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry18 = module.getRootScope();
            BeanDefinition beanDefinition18 = new BeanDefinition<>(instanceRegistry18, Reflection.getOrCreateKotlinClass(StatementViewModel.class), null, instance18, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition18);
            ModuleExtKt.setIsViewModel(beanDefinition18);
        }
        {
            // PaymentViewModel maps to PaymentViewModelDefinition.INSTANCE; it is a separate key
            // from BillPaymentViewModel, so the two never collide in the set.
            PaymentViewModelDefinition instance19 = PaymentViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry19 = module.getRootScope();
            BeanDefinition beanDefinition19 = new BeanDefinition<>(instanceRegistry19, Reflection.getOrCreateKotlinClass(PaymentViewModel.class), null, instance19, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition19);
            ModuleExtKt.setIsViewModel(beanDefinition19);
        }
        {
            // VisitorViewModel maps to VisitorViewModelDefinition.INSTANCE.
            VisitorViewModelDefinition instance20 = VisitorViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry20 = module.getRootScope();
            BeanDefinition beanDefinition20 = new BeanDefinition<>(instanceRegistry20, Reflection.getOrCreateKotlinClass(VisitorViewModel.class), null, instance20, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition20);
            ModuleExtKt.setIsViewModel(beanDefinition20);
        }
        {
            // EmergencyContactViewModel maps to EmergencyContactViewModelDefinition.INSTANCE and
            // is the last entry added.
            EmergencyContactViewModelDefinition instance21 = EmergencyContactViewModelDefinition.INSTANCE;
            Qualifier instanceRegistry21 = module.getRootScope();
            BeanDefinition beanDefinition21 = new BeanDefinition<>(instanceRegistry21, Reflection.getOrCreateKotlinClass(EmergencyContactViewModel.class), null, instance21, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(module.getDefinitions(), beanDefinition21);
            ModuleExtKt.setIsViewModel(beanDefinition21);
        }
        // Returns Unit.INSTANCE because a Kotlin Function1 must return a value; AppModules ignores
        // it and keeps only the filled module.
        return Unit.INSTANCE;
    }
}
