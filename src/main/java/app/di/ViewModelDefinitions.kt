/*
 * Koin definition functions for the screens' view models: Koin calls invoke with its scope, and
 * each of the two scope.get() calls resolves the type Kotlin infers from the matching constructor
 * parameter. Every object here has the same shape and ignores its DefinitionParameters, so nothing
 * passed at injection reaches a view model. Each call of invoke constructs a new view model; how
 * often Koin calls it depends on how the definition is registered.
 */
package app.di

import app.viewmodel.BankInSlipViewModel
import app.viewmodel.BillPaymentViewModel
import app.viewmodel.EmergencyContactViewModel
import app.viewmodel.MarketPlaceViewModel
import app.viewmodel.PaymentViewModel
import app.viewmodel.PrepaidTopupViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.PromoListViewModel
import app.viewmodel.SelectTelcoViewModel
import app.viewmodel.SplashViewModel
import app.viewmodel.StatementViewModel
import app.viewmodel.VerifyPhoneViewModel
import app.viewmodel.VisitorViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// The view-model definitions ModuleDefinitions registers: each builds its view model
// from its repository and the NetworkHelper of the container.

object MarketPlaceViewModelDefinition : (Scope, DefinitionParameters) -> MarketPlaceViewModel {
    /**
     * The first get resolves the first constructor parameter's type and the second get the
     * second's. If either type has no definition, Koin throws when this view model is first
     * requested.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = MarketPlaceViewModel(scope.get(), scope.get())
}

object SplashViewModelDefinition : (Scope, DefinitionParameters) -> SplashViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = SplashViewModel(scope.get(), scope.get())
}

/** VerifyPhoneViewModel's repository is the login verification one. */
object VerifyPhoneViewModelDefinition : (Scope, DefinitionParameters) -> VerifyPhoneViewModel {
    /**
     * The repository that arrives is fixed by the constructor's declared parameter type, since get
     * is typed only by inference.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = VerifyPhoneViewModel(scope.get(), scope.get())
}

object PromoListViewModelDefinition : (Scope, DefinitionParameters) -> PromoListViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = PromoListViewModel(scope.get(), scope.get())
}

object PrepaidTopupViewModelDefinition : (Scope, DefinitionParameters) -> PrepaidTopupViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = PrepaidTopupViewModel(scope.get(), scope.get())
}

object SelectTelcoViewModelDefinition : (Scope, DefinitionParameters) -> SelectTelcoViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = SelectTelcoViewModel(scope.get(), scope.get())
}

object BillPaymentViewModelDefinition : (Scope, DefinitionParameters) -> BillPaymentViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = BillPaymentViewModel(scope.get(), scope.get())
}

/**
 * This builds ProfileViewModel in the same two-argument way as the rest.
 */
object ProfileDefinition : (Scope, DefinitionParameters) -> ProfileViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = ProfileViewModel(scope.get(), scope.get())
}

object BankInSlipViewModelDefinition : (Scope, DefinitionParameters) -> BankInSlipViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = BankInSlipViewModel(scope.get(), scope.get())
}

object StatementViewModelDefinition : (Scope, DefinitionParameters) -> StatementViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = StatementViewModel(scope.get(), scope.get())
}

object PaymentViewModelDefinition : (Scope, DefinitionParameters) -> PaymentViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = PaymentViewModel(scope.get(), scope.get())
}

object VisitorViewModelDefinition : (Scope, DefinitionParameters) -> VisitorViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = VisitorViewModel(scope.get(), scope.get())
}

object EmergencyContactViewModelDefinition : (Scope, DefinitionParameters) -> EmergencyContactViewModel {
    /**
     * A new view model follows this shape, and each of its constructor parameter types must have a
     * definition in the container.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = EmergencyContactViewModel(scope.get(), scope.get())
}
