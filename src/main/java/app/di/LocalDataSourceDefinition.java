/*
 * Koin definition lambda that builds a SelectTelcoListRepo around the ApiService resolved from the
 * calling scope, so this repo can only be made once ApiService has a definition.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.api.ApiService;
import app.repo.SelectTelcoListRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class LocalDataSourceDefinition extends Lambda implements Function2 {
    public static final LocalDataSourceDefinition instance = new LocalDataSourceDefinition();

    public LocalDataSourceDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parametersHolder = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // ApiService is looked up by class alone, with no qualifier and no parameters; if Koin has
        // no definition for it, the lookup throws and no repo is built.
        return new SelectTelcoListRepo((ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
