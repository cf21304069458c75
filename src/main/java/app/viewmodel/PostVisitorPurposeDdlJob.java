package app.viewmodel;

import com.lordetor.klik.data.model.VisitorPurposeDdlRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The purpose-list load (postVisitorPurposeDdlJob) as a block to launch in a coroutine scope.
 * The trailing continuation argument of the callers is unused (they pass null).
 */
public final class PostVisitorPurposeDdlJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VisitorViewModel viewModel;
    public final String url;
    public final VisitorPurposeDdlRequest request;

    public PostVisitorPurposeDdlJob(VisitorViewModel viewModel, String url, VisitorPurposeDdlRequest request, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.url = url;
        this.request = request;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return PostVisitorPurposeDdlJobKt.postVisitorPurposeDdlJob(viewModel, url, request, continuation);
    }
}
