/*
 * Sends the FCM token update request through the update view model's repository and publishes each
 * stage and the outcome to its state LiveData, using shorter error messages than the message and
 * statement classes.
 */
package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.UpdateFCMTokenRequest

class UpdateFcmTokenCoroutine(
    private val updateFcmTokenViewModel: UpdateFcmTokenViewModel,
    private val fcmToken: String,
    private val request: UpdateFCMTokenRequest,
) {
    suspend operator fun invoke() {
        updateFcmTokenViewModel.state.value = Resource(3, null, null)
        if (!updateFcmTokenViewModel.networkHelper.isNetworkAvailable()) {
            updateFcmTokenViewModel.state.value =
                Resource(2, null, "No internet connection")
            return
        }
        // Passes fcmToken as the first argument, where the other classes pass meldevioUrl.
        val res = updateFcmTokenViewModel.updateFcmTokenRepo.postUpdateFCMToken(fcmToken, request)
        res?.let {
            updateFcmTokenViewModel.state.value = Resource(1, it, null)
        } ?: let {
            updateFcmTokenViewModel.state.value =
                Resource(2, null, "Error loading data. Please try again later.")
        }
    }
}
