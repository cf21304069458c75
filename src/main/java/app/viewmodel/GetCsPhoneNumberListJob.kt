/*
 * Fetches the customer-service phone number list for ProfileViewModel, writing LOADING, then ERROR
 * when offline, otherwise SUCCESS with the reply or ERROR when the reply is null into its state.
 */
package app.viewmodel

import app.util.Resource
import app.util.Status

suspend fun ProfileViewModel.getCsPhoneNumberListJob(meldevioUrl: String) {
    state.value = Resource(Status.LOADING, null, null)

    // Returning early here means the repository is never called while no network is reported.
    if (!networkHelper.isNetworkAvailable()){
        state.value = Resource(
            status = Status.ERROR,
            data = null,
            error = "No internet connection"
        )
        return
    }

    val result = profileRepo.callGetCSPhoneNumber(meldevioUrl)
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
