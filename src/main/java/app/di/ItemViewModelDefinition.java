package app.di;

import kotlin.jvm.internal.Intrinsics;
import app.helper.NetworkHelper;
import app.repo.MessageRepo;
import app.viewmodel.MessageViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds MessageViewModel from MessageRepo and NetworkHelper. MessageRepo is registered in
 * AppModuleRegistrar by MessageRepoDefinition, and each invoke makes a new instance.
 */
public final class ItemViewModelDefinition extends Lambda implements Function2 {
    public static final ItemViewModelDefinition INSTANCE = new ItemViewModelDefinition();

    public ItemViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        rc.a_2 it = (rc.a_2) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new MessageViewModel((MessageRepo) viewModel.a(Reflection.getOrCreateKotlinClass(MessageRepo.class), null, null), (NetworkHelper) viewModel.a(Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, null));
    }
}
