/*
 * Builds a UserSettingsViewModel from UserSettingsRepo, FirebaseRepo and NetworkHelper, all
 * resolved from the scope the definition receives.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import util.NetworkHelper;
import app.repo.FirebaseRepo;
import app.repo.UserSettingsRepo;
import app.viewmodel.UserSettingsViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class DataViewModelDefinition extends Lambda implements Function2 {
    /**
     * Has no state of its own, so one instance serves every call.
     */
    public static final DataViewModelDefinition INSTANCE = new DataViewModelDefinition();

    public DataViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // UserSettingsRepo was itself built with the FirebaseRepo single, so the view model and
        // its repository hold the same FirebaseRepo. The repository is resolved first, which
        // creates that FirebaseRepo if it does not exist yet.
        return new UserSettingsViewModel((UserSettingsRepo) viewModel.get(Reflection.getOrCreateKotlinClass(UserSettingsRepo.class), null, null), (FirebaseRepo) viewModel.get(Reflection.getOrCreateKotlinClass(FirebaseRepo.class), null, null), (NetworkHelper) viewModel.get(Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, null));
    }
}
