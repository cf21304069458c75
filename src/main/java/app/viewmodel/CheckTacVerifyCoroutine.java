package app.viewmodel;

import com.lordetor.klik.data.model.CheckTACVerifyRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The OTP check (CheckTacVerifyCoroutine in CheckTacVerifyCoroutine.kt) as a block to launch in a coroutine scope.
 * The trailing continuation argument of the callers is unused (they pass null).
 */
public final class CheckTacVerifyCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LoginVerificationViewModel viewModel;
    public final String apiToken;
    public final CheckTACVerifyRequest request;

    public CheckTacVerifyCoroutine(LoginVerificationViewModel viewModel, String apiToken, CheckTACVerifyRequest request, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.apiToken = apiToken;
        this.request = request;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return CheckTacVerifyCoroutineKt.CheckTacVerifyCoroutine(viewModel, apiToken, request, continuation);
    }
}
