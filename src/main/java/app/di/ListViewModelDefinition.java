/*
 * Builds a SendSosAlertViewModel from the SendSOSAlertRepo singleton and the shared NetworkHelper.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import util.NetworkHelper;
import app.repo.SendSOSAlertRepo;
import app.viewmodel.SendSosAlertViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

public final class ListViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance with no state.
     */
    public static final ListViewModelDefinition INSTANCE = new ListViewModelDefinition();

    public ListViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        DefinitionParameters it = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // ContentRepositoryDefinition supplies SendSOSAlertRepo, so the view model reaches
        // ApiService through that repository. Java evaluates arguments left to right, so the
        // repository is resolved before NetworkHelper, and each call returns a new view model.
        return new SendSosAlertViewModel((SendSOSAlertRepo) viewModel.get(Reflection.getOrCreateKotlinClass(SendSOSAlertRepo.class), null, null), (NetworkHelper) viewModel.get(Reflection.getOrCreateKotlinClass(NetworkHelper.class), null, null));
    }
}
