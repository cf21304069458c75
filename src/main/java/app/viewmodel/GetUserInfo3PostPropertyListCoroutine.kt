/*
 * Loads the user's default property through UserInfo3ViewModel's repository, reporting loading,
 * then success or an error, on results.
 */
package app.viewmodel

import app.util.Resource

suspend fun UserInfo3ViewModel.GetUserInfo3PostPropertyListCoroutine(
    token: String,
    mobileNumberOld: String,
    udid: String?,
) {
    results.postValue(Resource.loading(null))

    if (!networkHelper.isNetworkConnected()) {
        results.postValue(Resource.error("No internet connection", null))
        return
    }

    // udid may be null and is handed over as given, alongside the token and old mobile number.
    val result = propertyGetUserInfo3Repo.callUserDefaultProperty(token, mobileNumberOld, udid)

    if (result != null) {
        results.postValue(Resource.success(result))
    } else {
        results.postValue(Resource.error("Error loading data. Please try again later.", null))
    }
}
