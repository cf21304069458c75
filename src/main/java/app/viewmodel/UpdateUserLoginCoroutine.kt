/*
 * Sends an update-user-login request through UserInfo3ViewModel's property repository and reports
 * loading, then success or an error, on results.
 */
package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.UpdateUserLoginRequest

suspend fun UserInfo3ViewModel.UpdateUserLoginCoroutine(
    token: String,
    request: UpdateUserLoginRequest,
) {
    // results is also written by GetUserInfo3PostPropertyListCoroutine, so one call's outcome
    // replaces the other's.
    results.postValue(Resource.loading(null))

    if (!networkHelper.isNetworkConnected()) {
        results.postValue(Resource.error("No internet connection", null))
        return
    }

    val result = propertyGetUserInfo3Repo.callUpdateUserLogin(token, request)

    if (result != null) {
        results.postValue(Resource.success(result))
    } else {
        results.postValue(Resource.error("Error loading data. Please try again later.", null))
    }
}
