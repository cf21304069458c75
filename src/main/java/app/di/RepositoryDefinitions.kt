/*
 * Koin definition functions, one per repository: Koin calls invoke with the resolving scope, and
 * each constructor argument comes from scope.get(). Kotlin infers that type from the matching
 * constructor parameter, so resolution follows the constructor's parameter types and not any name
 * here. No object uses its DefinitionParameters argument, so no caller-supplied values reach these
 * constructors. If the container has no definition for a needed type, the get call fails when the
 * repository is first resolved.
 */
package app.di

import app.repo.BankInSlipRepo
import app.repo.EmergencyContactRepo
import app.repo.GetUserInfo3Repo
import app.repo.MarketPlaceRepository
import app.repo.MessageRepo
import app.repo.NewsBulletinRepo
import app.repo.PaymentRepo
import app.repo.PromoListRepo
import app.repo.SplashRepository
import app.repo.StatementRepo
import app.repo.UpdateFCMTokenRepo
import app.repo.VisitorRepo
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// The repository definitions AppModuleRegistrar registers: each builds its repository
// from the ApiService (and FirebaseRepo, Context) of the container.

object MarketPlaceRepositoryDefinition : (Scope, DefinitionParameters) -> MarketPlaceRepository {
    /**
     * Two gets plus the Android context: androidContext() reads the context registered when the
     * container started, and throws if none was registered.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = MarketPlaceRepository(scope.get(), scope.get(), scope.androidContext())
}

object SplashRepositoryDefinition : (Scope, DefinitionParameters) -> SplashRepository {
    /**
     * Each of the two dependencies is resolved by its own parameter type, so swapping their order
     * in the constructor needs no change here.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = SplashRepository(scope.get(), scope.get())
}

object PromoListRepositoryDefinition : (Scope, DefinitionParameters) -> PromoListRepo {
    /**
     * A single-dependency repository like this one takes only what one get resolves.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = PromoListRepo(scope.get())
}

object NewsBulletinRepoDefinition : (Scope, DefinitionParameters) -> NewsBulletinRepo {
    override fun invoke(scope: Scope, it: DefinitionParameters) = NewsBulletinRepo(scope.get())
}

object UpdateFcmTokenRepoDefinition : (Scope, DefinitionParameters) -> UpdateFCMTokenRepo {
    override fun invoke(scope: Scope, it: DefinitionParameters) = UpdateFCMTokenRepo(scope.get())
}

object MessageRepoDefinition : (Scope, DefinitionParameters) -> MessageRepo {
    override fun invoke(scope: Scope, it: DefinitionParameters) = MessageRepo(scope.get())
}

object GetUserInfo3RepoDefinition : (Scope, DefinitionParameters) -> GetUserInfo3Repo {
    /**
     * This has the same three-argument shape as the marketplace repository, with the context last.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = GetUserInfo3Repo(scope.get(), scope.get(), scope.androidContext())
}

object BankInSlipRepoDefinition : (Scope, DefinitionParameters) -> BankInSlipRepo {
    override fun invoke(scope: Scope, it: DefinitionParameters) = BankInSlipRepo(scope.get())
}

object StatementRepoDefinition : (Scope, DefinitionParameters) -> StatementRepo {
    override fun invoke(scope: Scope, it: DefinitionParameters) = StatementRepo(scope.get())
}

object PaymentRepoDefinition : (Scope, DefinitionParameters) -> PaymentRepo {
    override fun invoke(scope: Scope, it: DefinitionParameters) = PaymentRepo(scope.get())
}

object VisitorRepoDefinition : (Scope, DefinitionParameters) -> VisitorRepo {
    override fun invoke(scope: Scope, it: DefinitionParameters) = VisitorRepo(scope.get())
}

object EmergencyContactRepoDefinition : (Scope, DefinitionParameters) -> EmergencyContactRepo {
    override fun invoke(scope: Scope, it: DefinitionParameters) = EmergencyContactRepo(scope.get())
}
