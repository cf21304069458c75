package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.api.ApiRepository;
import app.repo.FirebaseRepo;
import app.repo.UserSettingsRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Bound to UserSettingsRepo in AppModuleRegistrar. It needs ApiRepository from the Firebase module
 * and FirebaseRepo from AuthRepositoryDefinition, both requested by type.
 */
public final class UserRepositoryDefinition extends Lambda implements Function2 {
    public static final UserRepositoryDefinition INSTANCE = new UserRepositoryDefinition();

    public UserRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        rc.a_2 it = (rc.a_2) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new UserSettingsRepo((ApiRepository) single.a(Reflection.getOrCreateKotlinClass(ApiRepository.class), null, null), (FirebaseRepo) single.a(Reflection.getOrCreateKotlinClass(FirebaseRepo.class), null, null));
    }
}
