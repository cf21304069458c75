package app.di;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.api.ApiRepository;
import app.repo.FirebaseRepo;
import app.repo.ProfileRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds the ProfileRepo registered in AppModuleRegistrar. Its ApiRepository comes from the
 * Firebase module and its FirebaseRepo from AuthRepositoryDefinition, and Context is requested by
 * type as well.
 */
public final class DataRepositoryDefinition extends Lambda implements Function2 {
    public static final DataRepositoryDefinition INSTANCE = new DataRepositoryDefinition();

    public DataRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        rc.a_2 it = (rc.a_2) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ProfileRepo((ApiRepository) single.a(Reflection.getOrCreateKotlinClass(ApiRepository.class), null, null), (FirebaseRepo) single.a(Reflection.getOrCreateKotlinClass(FirebaseRepo.class), null, null), (Context) single.a(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
