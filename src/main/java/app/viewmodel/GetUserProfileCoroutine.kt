/*
 * Posts a user profile request through UserSettingsViewModel's repo and reports into the same
 * state as the get-user helper, so both share one observer stream. It posts loading first, then an
 * offline error, success with a non-null result, or a generic error for null.
 */
package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.UserProfileRequest

suspend fun getUserProfile(
    viewModel: UserSettingsViewModel,
    meldevioUrl: String,
    userProfileRequest:UserProfileRequest,
) {
    // Resource status: 1 success, 2 error, 3 loading
    viewModel.state.value = Resource(3, null, null)
    if (!viewModel.networkHelper.isNetworkAvailable()) {
        viewModel.state.value = Resource(2, null, "No internet connection")
        return
    }

    val userSettingsResult = viewModel.userSettingsRepo.postUserProfile(meldevioUrl,userProfileRequest)
    userSettingsResult?.let { data ->
        viewModel.state.value = Resource(1, data, null)
    } ?: run {
        viewModel.state.value = Resource(2, null, "Error loading data. Please try again later.")
    }
}
