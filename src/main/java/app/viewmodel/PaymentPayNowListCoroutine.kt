/*
 * Requests pay-now data on PaymentViewModel, with state carrying loading, success and error
 * values. getPaymentPayNowList launches a coroutine that checks connectivity before calling
 * paymentRepo.getPaymentPayNow. payNow only forwards its arguments, so its url is passed as the
 * userId.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.util.Resource
import com.lordetor.klik.data.model.PaymentPayNowRequest
import kotlinx.coroutines.launch

/**
 * The function has a block body, so it returns Unit instead of the launched Job, and callers
 * cannot cancel or join the request.
 */
fun PaymentViewModel.getPaymentPayNowList(userId: String, request: PaymentPayNowRequest) {
    viewModelScope.launch {
        state.postValue(Resource.loading())
        if (!networkHelper.isConnected()) {
            state.postValue(
                Resource.error(
                    null, "No internet connection. Please check your internet connection."
                )
            )
            return@launch
        }

        val paymentPayNowResponse = paymentRepo.getPaymentPayNow(userId, request)
        if (paymentPayNowResponse != null) {
            state.postValue(Resource.success(paymentPayNowResponse))
        } else {
            state.postValue(
                Resource.error(
                    null, "An error occurred while loading data. Please try again later."
                )
            )
        }
    }
}

/** The name the bill payment screen calls it by. */
fun PaymentViewModel.payNow(url: String, request: PaymentPayNowRequest) = getPaymentPayNowList(url, request)
