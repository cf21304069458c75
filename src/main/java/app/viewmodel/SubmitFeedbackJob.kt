/*
 * Submits a feedback request for FeedbackViewModel and reports LOADING, offline ERROR, SUCCESS
 * with the reply, or ERROR when the reply is null through its state.
 */
package app.viewmodel

import android.util.Log
import app.util.Resource
import app.util.Status
import com.lordetor.klik.data.model.FeedbackRequest

suspend fun FeedbackViewModel.submitFeedbackJob(request: FeedbackRequest) {
    state.value = Resource(Status.LOADING, null, null)

    if (!networkHelper.isNetworkAvailable()){
        state.value = Resource(
            status = Status.ERROR,
            data = null,
            error = "No internet connection"
        )
        return
    }

    val result = feedbackRepo.callPostFeedback(request)
    // The reply is logged at debug level before the null check, so a null reply also shows up in
    // the log.
    Log.d("BillPaymentViewModel", "getRedirectTelcoTopupUrl: $result")
    result?.let {
        state.value = Resource(
            status = Status.SUCCESS,
            data = result,
            error = null
        )
    } ?: run {
        state.value = Resource(
            status = Status.ERROR,
            data = null,
            error = "Error loading data. Please try again later."
        )
    }
}
