/*
 * Calls postSendOTPVerifyPhoneNo on the login verification repository with the API token and
 * request, reflecting the call in state as loading, then an offline error, success with the
 * response, or a generic error on null.
 */
package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoRequest

suspend fun LoginVerificationViewModel.SendOtpVerifyPhoneNoCoroutine(
    apiToken: String,
    sendOTPVerifyPhoneNoRequest: SendOTPVerifyPhoneNoRequest,
){
    state.postValue(Resource.loading(null))

    if (!networkHelper.isNetworkConnected()) {
        state.postValue(Resource.error("No internet connection", null))
        return
    }
    val result = loginVerificationRepo.postSendOTPVerifyPhoneNo(apiToken,sendOTPVerifyPhoneNoRequest)

    if (result != null) {
        state.postValue(Resource.success(result))
    } else {
        state.postValue(Resource.error("Error loading data. Please try again later.", null))
    }
}
