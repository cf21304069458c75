/*
 * Runs the get-user request for UserSettingsViewModel. It writes into the view model's shared
 * state in order: loading, then an offline error, success with the repo result, or a generic error
 * when the repo returns null.
 */
package app.viewmodel

import app.util.Resource

suspend fun getUserApi(viewModel: UserSettingsViewModel) {

    // Resource status: 1 success, 2 error, 3 loading
    viewModel.state.value = Resource(3, null, null)
    if (!viewModel.networkHelper.isNetworkAvailable()) {
        viewModel.state.value = Resource(2, null, "No internet connection")
        return
    }
    val userSettingsResult = viewModel.userSettingsRepo.callGetUserApi()
    userSettingsResult?.let { data ->
        viewModel.state.value = Resource(1, data, null)
    } ?: run {
        viewModel.state.value = Resource(2, null, "Error loading data. Please try again later.")
    }
}
