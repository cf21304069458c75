package app.viewmodel

import app.network.Resource
import app.network.Status
import app.util.LoadingState

/**
 * Call on the main thread, since state.value is set directly. A null from the repository becomes
 * ERROR with no data.
 */
suspend fun ProfileViewModel.getCsPhoneNumberListJob(meldevioUrl: String) {
    LoadingState.set(Status.LOADING, null, null, state)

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
