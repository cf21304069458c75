/*
 * Supplies the SendSOSAlertRepo singleton, whose only dependency is ApiService.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.api.ApiService;
import app.repo.SendSOSAlertRepo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class ContentRepositoryDefinition extends Lambda implements Function2 {
    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final ContentRepositoryDefinition INSTANCE = new ContentRepositoryDefinition();

    public ContentRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // ApiService resolves to the ApiDelegate from ApiRepositoryDefinition, so the repository
        // holds that wrapper around the Retrofit proxy. SendSosAlertViewModel later receives this
        // same repository.
        return new SendSOSAlertRepo((ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
