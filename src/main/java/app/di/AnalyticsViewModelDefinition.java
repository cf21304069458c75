package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.helper.NetworkHelper;
import app.repo.LoginVerificationRepo;
import app.viewmodel.LoginVerificationViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds LoginVerificationViewModel, not an analytics type. Its LoginVerificationRepo comes from
 * RemoteRepositoryDefinition and its NetworkHelper from ContextHelperDefinition, and each invoke
 * makes a new instance.
 */
public final class AnalyticsViewModelDefinition extends Lambda implements Function2 {
    public static final AnalyticsViewModelDefinition INSTANCE = new AnalyticsViewModelDefinition();

    public AnalyticsViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        rc.a_2 it = (rc.a_2) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new LoginVerificationViewModel((LoginVerificationRepo) viewModel.a(Reflection.getOrCreateKotlinClass(LoginVerificationRepo.class), null, null), (NetworkHelper) viewModel.a(Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, null));
    }
}
