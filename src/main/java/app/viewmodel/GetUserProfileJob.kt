/*
 * Posts a profile request for ProfileViewModel and mirrors the outcome in state: LOADING before
 * the call, then SUCCESS carrying the response, or ERROR when there is no connection or the
 * repository returns null.
 */
package app.viewmodel

import com.lordetor.klik.data.model.UserProfileRequest
import app.util.Resource
import app.util.Status

suspend fun ProfileViewModel.getUserProfileJob(userId: String, request: UserProfileRequest) {
    state.value = Resource(Status.LOADING, null, null)
    if (networkHelper.isConnected()) {
        val response = profileRepo.postUserProfile(userId, request)

        if (response != null) {
            state.value = Resource(Status.SUCCESS, response, null)
        } else {
            state.value = Resource(Status.ERROR, null, "Error loading data. Please try again later.")
        }
    } else {
        state.value = Resource(Status.ERROR, null, "No internet connection")
    }
}
