/*
 * Builds a UserInfo3ViewModel from the GetUserInfo3Repo singleton and the shared NetworkHelper.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import util.NetworkHelper;
import app.repo.GetUserInfo3Repo;
import app.viewmodel.UserInfo3ViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class FavoritesViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance with no state.
     */
    public static final FavoritesViewModelDefinition INSTANCE = new FavoritesViewModelDefinition();

    public FavoritesViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // GetUserInfo3Repo is keyed to GetUserInfo3RepoDefinition in AppModuleRegistrar and
        // NetworkHelper to ContextHelperDefinition in FirebaseModuleRegistrar, so resolving this
        // needs both modules loaded. Each call wraps those same two singletons in a new view
        // model.
        return new UserInfo3ViewModel((GetUserInfo3Repo) viewModel.get(Reflection.getOrCreateKotlinClass(GetUserInfo3Repo.class), null, null), (NetworkHelper) viewModel.get(Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, null));
    }
}
