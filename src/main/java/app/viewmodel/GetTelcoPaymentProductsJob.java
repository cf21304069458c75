/*
 * Wraps one payment-products load as a two-argument coroutine block. The constructor keeps the
 * view model and the payment, and invoke passes both, with the continuation, to
 * getTelcoPaymentProductsJob and returns whatever that call returns.
 */
package app.viewmodel;

import com.lordetor.klik.ui.view.SelectTelcoActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the products of one payment type (getTelcoPaymentProductsJob) as a block the caller launches in a scope.
 */
public final class GetTelcoPaymentProductsJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SelectTelcoViewModel viewModel;
    public final SelectTelcoActivity.Payment payment;

    public GetTelcoPaymentProductsJob(SelectTelcoViewModel viewModel, SelectTelcoActivity.Payment payment, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.payment = payment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope argument is not passed on. The continuation is what lets the called function
        // suspend this block and later resume it.
        return GetTelcoPaymentProductsJobKt.getTelcoPaymentProductsJob(viewModel, payment, continuation);
    }
}
