package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoRequest

suspend fun LoginVerificationViewModel.SendOtpVerifyPhoneNoCoroutine(
    apiToken: String,
    sendOTPVerifyPhoneNoRequest: SendOTPVerifyPhoneNoRequest,
){
    verificationState.postValue(Resource.loading(null))

    if (!networkHelper.isNetworkConnected()) {
        verificationState.postValue(Resource.error("No internet connection", null))
        return
    }
    // A null response maps to a generic error. Any exception goes to the caller with
    // verificationState still at loading.
    val result = loginVerificationRepo.postSendOTPVerifyPhoneNo(apiToken,sendOTPVerifyPhoneNoRequest)

    if (result != null) {
        verificationState.postValue(Resource.success(result))
    } else {
        verificationState.postValue(Resource.error("Error loading data. Please try again later.", null))
    }
}
