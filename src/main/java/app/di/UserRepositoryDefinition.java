/*
 * Supplies the UserSettingsRepo singleton of the app module from ApiService and FirebaseRepo.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.api.ApiService;
import app.repo.FirebaseRepo;
import app.repo.UserSettingsRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class UserRepositoryDefinition extends Lambda implements Function2 {
    /**
     * The registrar reuses this one instance, which has no state.
     */
    public static final UserRepositoryDefinition INSTANCE = new UserRepositoryDefinition();

    public UserRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The two lookups run left to right: ApiService resolves to the ApiDelegate and
        // FirebaseRepo to the object from AuthRepositoryDefinition. UserSettingsViewModel is later
        // given this repository together with that same FirebaseRepo.
        return new UserSettingsRepo((ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (FirebaseRepo) single.get(Reflection.getOrCreateKotlinClass(FirebaseRepo.class), null, null));
    }
}
