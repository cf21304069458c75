/*
 * Builds a MessageViewModel from the MessageRepo singleton and the shared NetworkHelper.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import util.NetworkHelper;
import app.repo.MessageRepo;
import app.viewmodel.MessageViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class ItemViewModelDefinition extends Lambda implements Function2 {
    /**
     * Has no state, so one instance serves all calls.
     */
    public static final ItemViewModelDefinition INSTANCE = new ItemViewModelDefinition();

    public ItemViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // MessageRepo is keyed to MessageRepoDefinition in the app module and NetworkHelper to
        // ContextHelperDefinition in the Firebase module. Each call wraps those same two
        // singletons in a new view model, and either lookup fails if its module is not loaded.
        return new MessageViewModel((MessageRepo) viewModel.get(Reflection.getOrCreateKotlinClass(MessageRepo.class), null, null), (NetworkHelper) viewModel.get(Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, null));
    }
}
