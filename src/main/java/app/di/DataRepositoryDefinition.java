/*
 * Supplies the ProfileRepo singleton from three scope lookups: ApiService, FirebaseRepo and
 * Context.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import app.api.ApiService;
import app.repo.FirebaseRepo;
import app.repo.ProfileRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class DataRepositoryDefinition extends Lambda implements Function2 {
    public static final DataRepositoryDefinition INSTANCE = new DataRepositoryDefinition();

    public DataRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Java evaluates the arguments left to right: ApiService is built first, then FirebaseRepo
        // (and with it FirebaseAuth), then Context. Context comes from a plain get by type rather
        // than androidContext as in ContextHelperDefinition, and that get fails if no Context
        // definition exists.
        return new ProfileRepo((ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (FirebaseRepo) single.get(Reflection.getOrCreateKotlinClass(FirebaseRepo.class), null, null), (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
