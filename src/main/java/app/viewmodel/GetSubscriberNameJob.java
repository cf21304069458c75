package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The subscriber-name load (getSubscriberNameJob) as a block to launch in a coroutine scope.
 * The trailing continuation argument of the callers is unused (they pass null).
 */
public final class GetSubscriberNameJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final UserInfo3ViewModel viewModel;
    public final String url;
    public final String databaseName;

    public GetSubscriberNameJob(UserInfo3ViewModel viewModel, String url, String databaseName, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.url = url;
        this.databaseName = databaseName;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return GetSubscriberNameJobKt.getSubscriberNameJob(viewModel, url, databaseName, continuation);
    }
}
