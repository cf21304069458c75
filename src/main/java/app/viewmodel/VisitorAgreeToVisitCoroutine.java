package app.viewmodel;

import com.lordetor.klik.data.model.VisitorAgreeToVisitRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The approve or reject call (postVisitorAgreeToVisit, which starts its own job in the view model scope) as a block to launch.
 * The trailing continuation argument of the callers is unused (they pass null).
 */
public final class VisitorAgreeToVisitCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VisitorViewModel viewModel;
    public final String url;
    public final VisitorAgreeToVisitRequest request;

    public VisitorAgreeToVisitCoroutine(VisitorViewModel viewModel, String url, VisitorAgreeToVisitRequest request, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.url = url;
        this.request = request;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        VisitorAgreeToVisitCoroutineKt.postVisitorAgreeToVisit(viewModel, url, request);
        return Unit.INSTANCE;
    }
}
