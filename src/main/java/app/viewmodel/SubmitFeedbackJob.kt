package app.viewmodel

import android.util.Log
import app.network.Resource
import app.network.Status
import app.util.LoadingState
import com.lordetor.klik.data.model.FeedbackRequest

/**
 * Must run on the main thread, because state.value is assigned directly.
 */
suspend fun FeedbackViewModel.submitFeedbackJob(request: FeedbackRequest) {
    LoadingState.set(Status.LOADING, null, null, state)

    if (!networkHelper.isNetworkAvailable()){
        state.value = Resource(
            status = Status.ERROR,
            data = null,
            error = "No internet connection"
        )
        return
    }

    val result = feedbackRepo.callPostFeedback(request)
    // Logged before the null check, so failed calls are logged too, as null.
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
