/*
 * Posts a TAC verification request through LoginVerificationViewModel's repository and mirrors the
 * outcome in state, which moves from loading to either success or an error.
 */
package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.CheckTACVerifyRequest

suspend fun LoginVerificationViewModel.CheckTacVerifyCoroutine(
    apiToken: String,
    checkTACVerifyRequest: CheckTACVerifyRequest,
){
    state.postValue(Resource.loading(null))

    if (!networkHelper.isNetworkConnected()) {
        state.postValue(Resource.error("No internet connection", null))
        return
    }
    val result = loginVerificationRepo.postCheckTACVerify(apiToken,checkTACVerifyRequest)

    // A null from the repository is the only failure checked here and becomes the generic retry
    // message.
    if (result != null) {
        state.postValue(Resource.success(result))
    } else {
        state.postValue(Resource.error("Error loading data. Please try again later.", null))
    }
}
