/*
 * Sends an SOS alert request through SendSosAlertViewModel's repository and publishes loading,
 * then success or an error, to state.
 */
package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.SendSOSAlertRequest

suspend fun SendSosAlertViewModel.SendSosAlertCoroutine(
    token: String,
    request: SendSOSAlertRequest,
) {
    state.postValue(Resource.loading(null))

    if (!networkHelper.isNetworkConnected()) {
        state.postValue(Resource.error("No internet connection", null))
        return
    }

    // Reached only when connected; a null result counts as failure.
    val result = sendSOSAlertRepo.callSendSOSAlert(token, request)

    if (result != null) {
        state.postValue(Resource.success(result))
    } else {
        state.postValue(Resource.error("Error loading data. Please try again later.", null))
    }
}
