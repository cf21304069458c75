/*
 * Builds an UpdateFcmTokenViewModel from the UpdateFCMTokenRepo singleton and the shared
 * NetworkHelper.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import util.NetworkHelper;
import app.repo.UpdateFCMTokenRepo;
import app.viewmodel.UpdateFcmTokenViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class SettingsViewModelDefinition extends Lambda implements Function2 {
    /**
     * Has no state, so one instance serves all calls.
     */
    public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

    public SettingsViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // UpdateFCMTokenRepo is keyed to UpdateFcmTokenRepoDefinition in the app module and
        // NetworkHelper to ContextHelperDefinition in the Firebase module. Both are singles, so
        // every view model built here holds the same two objects.
        return new UpdateFcmTokenViewModel((UpdateFCMTokenRepo) viewModel.get(Reflection.getOrCreateKotlinClass(UpdateFCMTokenRepo.class), null, null), (NetworkHelper) viewModel.get(Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, null));
    }
}
