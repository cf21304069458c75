package app.viewmodel

import app.util.Resource

/**
 * Posts to userInfo3State, which UpdateUserLoginCoroutine also writes, so observers cannot tell
 * which call produced a result.
 */
suspend fun GetUserInfo3ViewModel.GetUserInfo3PostPropertyListCoroutine(
    token: String,
    mobileNumberOld: String,
    udid: String,
) {
    userInfo3State.postValue(Resource.loading(null))

    if (!networkHelper.isNetworkConnected()) {
        userInfo3State.postValue(Resource.error("No internet connection", null))
        return
    }

    val result = repository.callUserDefaultProperty(token, mobileNumberOld, udid)

    if (result != null) {
        userInfo3State.postValue(Resource.success(result))
    } else {
        userInfo3State.postValue(Resource.error("Error loading data. Please try again later.", null))
    }
}
