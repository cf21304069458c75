/*
 * Fetches a telco reload redirect URL for PrepaidTopupViewModel. The coroutine posts loading to
 * state and returns an error when offline. Otherwise it calls prepaidTopupRepo.callGetReloadUrl,
 * logs the raw response at debug level, and posts success, or an error for a null result.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.util.Resource
import com.lordetor.klik.data.model.TelcoReloadRequest
import kotlinx.coroutines.launch

fun PrepaidTopupViewModel.getRedirectTelcoTopupUrl(
    telcoTopupRequest: TelcoReloadRequest) = viewModelScope.launch {
    state.postValue(Resource.loading())
    if (!networkHelper.isConnected()) {
        state.postValue(Resource.error(null, "No internet connection"))
        return@launch
    }
    val response = prepaidTopupRepo.callGetReloadUrl(telcoTopupRequest)
    Log.d("PrepaidTopupViewModel", "getRedirectTelcoTopupUrl: $response")
    state.postValue(
        if (response != null) {
        Resource.success(response)
    } else {
        Resource.error(null, "Error loading data. Please try again later.")
    })
}
