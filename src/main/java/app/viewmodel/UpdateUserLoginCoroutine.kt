package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.UpdateUserLoginRequest

/**
 * Writes userInfo3State, the same state as GetUserInfo3PostPropertyListCoroutine, so both calls'
 * results reach the same observers.
 */
suspend fun GetUserInfo3ViewModel.UpdateUserLoginCoroutine(
    token: String,
    request: UpdateUserLoginRequest,
) {
    userInfo3State.postValue(Resource.loading(null))

    if (!networkHelper.isNetworkConnected()) {
        userInfo3State.postValue(Resource.error("No internet connection", null))
        return
    }

    val result = repository.callUpdateUserLogin(token, request)

    if (result != null) {
        userInfo3State.postValue(Resource.success(result))
    } else {
        userInfo3State.postValue(Resource.error("Error loading data. Please try again later.", null))
    }
}
