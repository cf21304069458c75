package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.helper.NetworkHelper;
import app.repo.GetUserInfo3Repo;
import app.viewmodel.UserInfo3ViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds UserInfo3ViewModel from GetUserInfo3Repo and NetworkHelper. The class name does not
 * describe what it produces, and each invoke returns a new instance.
 */
public final class FavoritesViewModelDefinition extends Lambda implements Function2 {
    public static final FavoritesViewModelDefinition INSTANCE = new FavoritesViewModelDefinition();

    public FavoritesViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        rc.a_2 it = (rc.a_2) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new UserInfo3ViewModel((GetUserInfo3Repo) viewModel.a(Reflection.getOrCreateKotlinClass(GetUserInfo3Repo.class), null, null), (NetworkHelper) viewModel.a(Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, null));
    }
}
