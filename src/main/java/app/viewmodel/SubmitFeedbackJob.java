package app.viewmodel;

import com.lordetor.klik.data.model.FeedbackRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The feedback send (submitFeedbackJob) as a block to launch in a coroutine scope.
 * The trailing continuation argument of the callers is unused (they pass null).
 */
public final class SubmitFeedbackJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FeedbackViewModel viewModel;
    public final FeedbackRequest request;

    public SubmitFeedbackJob(FeedbackViewModel viewModel, FeedbackRequest request, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.request = request;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return SubmitFeedbackJobKt.submitFeedbackJob(viewModel, request, continuation);
    }
}
