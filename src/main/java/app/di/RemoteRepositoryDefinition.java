/*
 * Supplies the LoginVerificationRepo singleton from ApiService, FirebaseRepo and Context, the same
 * three dependencies ProfileRepo takes.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.api.ApiService;
import app.repo.FirebaseRepo;
import app.repo.LoginVerificationRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class RemoteRepositoryDefinition extends Lambda implements Function2 {
    /**
     * AppModuleRegistrar reuses this one instance, which has no state.
     */
    public static final RemoteRepositoryDefinition INSTANCE = new RemoteRepositoryDefinition();

    public RemoteRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // All three are resolved from the scope by type, left to right, and resolving FirebaseRepo
        // may first create FirebaseAuth. Context uses a plain get, so it fails unless a Context is
        // registered. LoginVerificationViewModel receives this repository.
        return new LoginVerificationRepo((ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (FirebaseRepo) single.get(Reflection.getOrCreateKotlinClass(FirebaseRepo.class), null, null), (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
