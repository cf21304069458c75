/*
 * Builds a NewsBulletinViewModel from the NewsBulletinRepo singleton and the shared NetworkHelper.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import util.NetworkHelper;
import app.repo.NewsBulletinRepo;
import app.viewmodel.NewsBulletinViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class ProfileViewModelDefinition extends Lambda implements Function2 {
    /**
     * Has no state, so one instance serves all calls.
     */
    public static final ProfileViewModelDefinition INSTANCE = new ProfileViewModelDefinition();

    public ProfileViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // NewsBulletinRepo is keyed to NewsBulletinRepoDefinition in the app module and
        // NetworkHelper to ContextHelperDefinition in the Firebase module. The lookups run left to
        // right, and each call wraps the same two singletons in a new view model.
        return new NewsBulletinViewModel((NewsBulletinRepo) viewModel.get(Reflection.getOrCreateKotlinClass(NewsBulletinRepo.class), null, null), (NetworkHelper) viewModel.get(Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, null));
    }
}
