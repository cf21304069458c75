/*
 * Fetches a bill payment redirect URL for BillPaymentViewModel. A coroutine posts loading to state
 * and stops with an error when offline. Otherwise it asks billPaymentRepo.callGetBillPaymentUrl
 * for the URL and posts success, or an error if the result is null.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.util.Resource
import com.lordetor.klik.data.model.BillPaymentRequest
import kotlinx.coroutines.launch

fun BillPaymentViewModel.getRedirectBillPaymentUrl(
    request: BillPaymentRequest
) = viewModelScope.launch {
    state.postValue(Resource.loading())
    if (!networkHelper.isConnected()) {
        state.postValue(Resource.error(null, "No internet connection"))
        return@launch
    }
    val response = billPaymentRepo.callGetBillPaymentUrl(request)
    Log.d("BillPaymentViewModel", "getRedirectTelcoTopupUrl: $response")
    state.postValue(if (response != null) Resource.success(response) else Resource.error(null, "Error loading data. Please try again later."))
}
