package app.viewmodel;

import com.lordetor.klik.data.model.VisitorApprovalDetailRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The approval-detail load (postVisitorApprovalDetailJob) as a block to launch in a coroutine scope.
 * The trailing continuation argument of the callers is unused (they pass null).
 */
public final class PostVisitorApprovalDetailJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VisitorViewModel viewModel;
    public final String url;
    public final VisitorApprovalDetailRequest request;

    public PostVisitorApprovalDetailJob(VisitorViewModel viewModel, String url, VisitorApprovalDetailRequest request, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.url = url;
        this.request = request;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return PostVisitorApprovalDetailJobKt.postVisitorApprovalDetailJob(viewModel, url, request, continuation);
    }
}
