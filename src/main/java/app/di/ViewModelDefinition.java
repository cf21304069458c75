/*
 * Koin view-model factory that builds a FeedbackViewModel from a FeedbackRepo and a NetworkHelper,
 * both resolved from the requesting scope; ModuleDefinitions registers it under FeedbackViewModel.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.repo.FeedbackRepo;
import util.NetworkHelper;
import app.viewmodel.FeedbackViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class ViewModelDefinition extends Lambda implements Function2 {
    public static final ViewModelDefinition INSTANCE = new ViewModelDefinition();

    public ViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parametersHolder = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The two lookups run left to right, FeedbackRepo first; if either type has no definition,
        // Koin throws and no view model is made.
        return new FeedbackViewModel((FeedbackRepo) scope.get(Reflection.getOrCreateKotlinClass(FeedbackRepo.class), null, null), (NetworkHelper) scope.get(Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, null));
    }
}
