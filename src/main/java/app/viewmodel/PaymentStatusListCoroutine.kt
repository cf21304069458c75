/*
 * Loads payment status records for a user, a date range and a status text into
 * PaymentViewModel.state. The launched coroutine posts loading and stops with an error when
 * offline. Otherwise it posts the result of getPaymentStatus as success, or a generic error when
 * that result is null.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.util.Resource
import kotlinx.coroutines.launch

fun PaymentViewModel.getPaymentStatusList(
    userId: String,
    dateFrom: String,
    dateTo: String,
    statusText: String,
) {
    viewModelScope.launch {
        state.postValue(Resource.loading())
        // The pay-now request posts to this same state, so whichever request posts last decides
        // what observers see.
        if (!networkHelper.isConnected()) {
            state.postValue(
                Resource.error(
                    null, "No internet connection. Please check your internet connection."
                )
            )
            return@launch
        }

        val paymentStatusResponse =
            paymentRepo.getPaymentStatus(userId, dateFrom, dateTo, statusText)
        if (paymentStatusResponse != null) {
            state.postValue(Resource.success(paymentStatusResponse))
        } else {
            state.postValue(
                Resource.error(
                    null, "An error occurred while loading data. Please try again later."
                )
            )
        }
    }
}
