/*
 * Builds a LoginVerificationViewModel from two singletons: the LoginVerificationRepo that
 * RemoteRepositoryDefinition creates and the NetworkHelper from ContextHelperDefinition.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import util.NetworkHelper;
import app.repo.LoginVerificationRepo;
import app.viewmodel.LoginVerificationViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class AnalyticsViewModelDefinition extends Lambda implements Function2 {
    /**
     * Holds no state, so a single shared instance serves every call.
     */
    public static final AnalyticsViewModelDefinition INSTANCE = new AnalyticsViewModelDefinition();

    public AnalyticsViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each invoke returns a new view model. Both arguments come from Kind.Single definitions,
        // so every view model built here shares the same repository and the same NetworkHelper.
        return new LoginVerificationViewModel((LoginVerificationRepo) viewModel.get(Reflection.getOrCreateKotlinClass(LoginVerificationRepo.class), null, null), (NetworkHelper) viewModel.get(Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, null));
    }
}
