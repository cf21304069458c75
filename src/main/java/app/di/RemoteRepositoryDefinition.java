package app.di;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.api.ApiRepository;
import app.repo.FirebaseRepo;
import app.repo.LoginVerificationRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Bound to LoginVerificationRepo, not to a generic remote repository. It needs ApiRepository,
 * FirebaseRepo and Context, the same three types DataRepositoryDefinition passes to ProfileRepo.
 */
public final class RemoteRepositoryDefinition extends Lambda implements Function2 {
    public static final RemoteRepositoryDefinition INSTANCE = new RemoteRepositoryDefinition();

    public RemoteRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        rc.a_2 it = (rc.a_2) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new LoginVerificationRepo((ApiRepository) single.a(Reflection.getOrCreateKotlinClass(ApiRepository.class), null, null), (FirebaseRepo) single.a(Reflection.getOrCreateKotlinClass(FirebaseRepo.class), null, null), (Context) single.a(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
