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

/**
 * Fills a module with twenty view-model definitions. Each block builds a BeanDefinition keyed by a
 * class literal, adds it to the module's registry, and then passes it to f9.a_2.s. A new entry
 * needs all three steps, copied as they stand.
 */
public final class ModuleDefinitions extends Lambda implements Function1 {
    public static final ModuleDefinitions instance = new ModuleDefinitions();

    public ModuleDefinitions() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        {
            // The registered key is the class literal passed to BeanDefinition, not the definition
            // class's name. Several definition names below say nothing about the view model they
            // are registered under.
            MarketPlaceViewModelDefinition instance = MarketPlaceViewModelDefinition.instance;
            tc.b_2 instanceRegistry = module.a;
            BeanDefinition beanDefinition = new BeanDefinition(instanceRegistry, Reflection.getOrCreateKotlinClass(MarketPlaceViewModel.class), instance, 2, module.a(false));
            tc.b_2.a(instanceRegistry, beanDefinition);
            f9.a_2.s(beanDefinition);
        }
        {
            SplashViewModelDefinition instance2 = SplashViewModelDefinition.instance;
            tc.b_2 instanceRegistry2 = module.a;
            BeanDefinition beanDefinition2 = new BeanDefinition(instanceRegistry2, Reflection.getOrCreateKotlinClass(SplashViewModel.class), instance2, 2, module.a(false));
            tc.b_2.a(instanceRegistry2, beanDefinition2);
            f9.a_2.s(beanDefinition2);
        }
        {
            VerifyPhoneViewModelDefinition instance3 = VerifyPhoneViewModelDefinition.instance;
            tc.b_2 instanceRegistry3 = module.a;
            BeanDefinition beanDefinition3 = new BeanDefinition(instanceRegistry3, Reflection.getOrCreateKotlinClass(VerifyPhoneViewModel.class), instance3, 2, module.a(false));
            tc.b_2.a(instanceRegistry3, beanDefinition3);
            f9.a_2.s(beanDefinition3);
        }
        {
            PromoListViewModelDefinition instance4 = PromoListViewModelDefinition.instance;
            tc.b_2 instanceRegistry4 = module.a;
            BeanDefinition beanDefinition4 = new BeanDefinition(instanceRegistry4, Reflection.getOrCreateKotlinClass(PromoListViewModel.class), instance4, 2, module.a(false));
            tc.b_2.a(instanceRegistry4, beanDefinition4);
            f9.a_2.s(beanDefinition4);
        }
        {
            PrepaidTopupViewModelDefinition instance5 = PrepaidTopupViewModelDefinition.instance;
            tc.b_2 instanceRegistry5 = module.a;
            BeanDefinition beanDefinition5 = new BeanDefinition(instanceRegistry5, Reflection.getOrCreateKotlinClass(PrepaidTopupViewModel.class), instance5, 2, module.a(false));
            tc.b_2.a(instanceRegistry5, beanDefinition5);
            f9.a_2.s(beanDefinition5);
        }
        {
            SelectTelcoViewModelDefinition instance6 = SelectTelcoViewModelDefinition.instance;
            tc.b_2 instanceRegistry6 = module.a;
            BeanDefinition beanDefinition6 = new BeanDefinition(instanceRegistry6, Reflection.getOrCreateKotlinClass(SelectTelcoViewModel.class), instance6, 2, module.a(false));
            tc.b_2.a(instanceRegistry6, beanDefinition6);
            f9.a_2.s(beanDefinition6);
        }
        {
            BillPaymentViewModelDefinition instance7 = BillPaymentViewModelDefinition.instance;
            tc.b_2 instanceRegistry7 = module.a;
            BeanDefinition beanDefinition7 = new BeanDefinition(instanceRegistry7, Reflection.getOrCreateKotlinClass(BillPaymentViewModel.class), instance7, 2, module.a(false));
            tc.b_2.a(instanceRegistry7, beanDefinition7);
            f9.a_2.s(beanDefinition7);
        }
        {
            // ProfileDefinition is keyed by ProfileViewModel. ProfileViewModelDefinition, further
            // down, is keyed by NewsBulletinViewModel, so the two are easy to swap by mistake.
            ProfileDefinition instance8 = ProfileDefinition.instance;
            tc.b_2 instanceRegistry8 = module.a;
            BeanDefinition beanDefinition8 = new BeanDefinition(instanceRegistry8, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), instance8, 2, module.a(false));
            tc.b_2.a(instanceRegistry8, beanDefinition8);
            f9.a_2.s(beanDefinition8);
        }
        {
            // ViewModelDefinition builds FeedbackViewModel, matching this key.
            ViewModelDefinition instance9 = ViewModelDefinition.instance;
            tc.b_2 instanceRegistry9 = module.a;
            BeanDefinition beanDefinition9 = new BeanDefinition(instanceRegistry9, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), instance9, 2, module.a(false));
            tc.b_2.a(instanceRegistry9, beanDefinition9);
            f9.a_2.s(beanDefinition9);
        }
        {
            // From here, names and keys differ. DataViewModelDefinition -> UserSettingsViewModel,
            // AnalyticsViewModelDefinition -> LoginVerificationViewModel, ListViewModelDefinition
            // -> SendSosAlertViewModel, SettingsViewModelDefinition -> UpdateFcmTokenViewModel,
            // ItemViewModelDefinition -> MessageViewModel, FavoritesViewModelDefinition ->
            // UserInfo3ViewModel.
            DataViewModelDefinition instance10 = DataViewModelDefinition.instance;
            tc.b_2 instanceRegistry10 = module.a;
            BeanDefinition beanDefinition10 = new BeanDefinition(instanceRegistry10, Reflection.getOrCreateKotlinClass(UserSettingsViewModel.class), instance10, 2, module.a(false));
            tc.b_2.a(instanceRegistry10, beanDefinition10);
            f9.a_2.s(beanDefinition10);
        }
        {
            AnalyticsViewModelDefinition instance11 = AnalyticsViewModelDefinition.instance;
            tc.b_2 instanceRegistry11 = module.a;
            BeanDefinition beanDefinition11 = new BeanDefinition(instanceRegistry11, Reflection.getOrCreateKotlinClass(LoginVerificationViewModel.class), instance11, 2, module.a(false));
            tc.b_2.a(instanceRegistry11, beanDefinition11);
            f9.a_2.s(beanDefinition11);
        }
        {
            ListViewModelDefinition instance12 = ListViewModelDefinition.instance;
            tc.b_2 instanceRegistry12 = module.a;
            BeanDefinition beanDefinition12 = new BeanDefinition(instanceRegistry12, Reflection.getOrCreateKotlinClass(SendSosAlertViewModel.class), instance12, 2, module.a(false));
            tc.b_2.a(instanceRegistry12, beanDefinition12);
            f9.a_2.s(beanDefinition12);
        }
        {
            // Keyed by NewsBulletinViewModel, not ProfileViewModel.
            ProfileViewModelDefinition instance13 = ProfileViewModelDefinition.instance;
            tc.b_2 instanceRegistry13 = module.a;
            BeanDefinition beanDefinition13 = new BeanDefinition(instanceRegistry13, Reflection.getOrCreateKotlinClass(NewsBulletinViewModel.class), instance13, 2, module.a(false));
            tc.b_2.a(instanceRegistry13, beanDefinition13);
            f9.a_2.s(beanDefinition13);
        }
        {
            SettingsViewModelDefinition instance14 = SettingsViewModelDefinition.instance;
            tc.b_2 instanceRegistry14 = module.a;
            BeanDefinition beanDefinition14 = new BeanDefinition(instanceRegistry14, Reflection.getOrCreateKotlinClass(UpdateFcmTokenViewModel.class), instance14, 2, module.a(false));
            tc.b_2.a(instanceRegistry14, beanDefinition14);
            f9.a_2.s(beanDefinition14);
        }
        {
            ItemViewModelDefinition instance15 = ItemViewModelDefinition.instance;
            tc.b_2 instanceRegistry15 = module.a;
            BeanDefinition beanDefinition15 = new BeanDefinition(instanceRegistry15, Reflection.getOrCreateKotlinClass(MessageViewModel.class), instance15, 2, module.a(false));
            tc.b_2.a(instanceRegistry15, beanDefinition15);
            f9.a_2.s(beanDefinition15);
        }
        {
            FavoritesViewModelDefinition instance16 = FavoritesViewModelDefinition.instance;
            tc.b_2 instanceRegistry16 = module.a;
            BeanDefinition beanDefinition16 = new BeanDefinition(instanceRegistry16, Reflection.getOrCreateKotlinClass(UserInfo3ViewModel.class), instance16, 2, module.a(false));
            tc.b_2.a(instanceRegistry16, beanDefinition16);
            f9.a_2.s(beanDefinition16);
        }
        {
            BankInSlipViewModelDefinition instance17 = BankInSlipViewModelDefinition.instance;
            tc.b_2 instanceRegistry17 = module.a;
            BeanDefinition beanDefinition17 = new BeanDefinition(instanceRegistry17, Reflection.getOrCreateKotlinClass(BankInSlipViewModel.class), instance17, 2, module.a(false));
            tc.b_2.a(instanceRegistry17, beanDefinition17);
            f9.a_2.s(beanDefinition17);
        }
        {
            StatementViewModelDefinition instance18 = StatementViewModelDefinition.instance;
            tc.b_2 instanceRegistry18 = module.a;
            BeanDefinition beanDefinition18 = new BeanDefinition(instanceRegistry18, Reflection.getOrCreateKotlinClass(StatementViewModel.class), instance18, 2, module.a(false));
            tc.b_2.a(instanceRegistry18, beanDefinition18);
            f9.a_2.s(beanDefinition18);
        }
        {
            PaymentViewModelDefinition instance19 = PaymentViewModelDefinition.instance;
            tc.b_2 instanceRegistry19 = module.a;
            BeanDefinition beanDefinition19 = new BeanDefinition(instanceRegistry19, Reflection.getOrCreateKotlinClass(PaymentViewModel.class), instance19, 2, module.a(false));
            tc.b_2.a(instanceRegistry19, beanDefinition19);
            f9.a_2.s(beanDefinition19);
        }
        {
            VisitorViewModelDefinition instance20 = VisitorViewModelDefinition.instance;
            tc.b_2 instanceRegistry20 = module.a;
            BeanDefinition beanDefinition20 = new BeanDefinition(instanceRegistry20, Reflection.getOrCreateKotlinClass(VisitorViewModel.class), instance20, 2, module.a(false));
            tc.b_2.a(instanceRegistry20, beanDefinition20);
            f9.a_2.s(beanDefinition20);
        }
        {
            EmergencyContactViewModelDefinition instance21 = EmergencyContactViewModelDefinition.instance;
            tc.b_2 instanceRegistry21 = module.a;
            BeanDefinition beanDefinition21 = new BeanDefinition(instanceRegistry21, Reflection.getOrCreateKotlinClass(EmergencyContactViewModel.class), instance21, 2, module.a(false));
            tc.b_2.a(instanceRegistry21, beanDefinition21);
            f9.a_2.s(beanDefinition21);
        }
        // All work is done as side effects on the passed module. The return value carries nothing.
        return Unit.INSTANCE;
    }
}
