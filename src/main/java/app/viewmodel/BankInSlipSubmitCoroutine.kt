/*
 * Submits a bank-in slip from BankInSlipViewModel and reports progress through bankInSlipLiveData.
 * Each call launches a coroutine in viewModelScope. The coroutine posts loading, checks
 * connectivity, then passes every field and the attachment parts to
 * bankInSlipRepo.callBankInSlipSubmit, and finally posts success or an error.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.util.Resource
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

fun BankInSlipViewModel.postBankInSlipSubmit(
    bankName: String,
    accountNumber: String,
    amount: String,
    transactionDate: String,
    referenceNo: String,
    remark: String,
    depositSlipPath: String,
    branchCode: String,
    slipId: String,
    payerName: String,
    paymentMethod: String,
    currency: String,
    attachments: ArrayList<MultipartBody.Part>
) = viewModelScope.launch {
    bankInSlipLiveData.postValue(Resource.loading())
    // When offline, the coroutine returns before the repository is called, so no submission is
    // attempted and the error is the last value posted.
    if (!networkHelper.isConnected()) {
        bankInSlipLiveData.postValue(Resource.error(null, "No internet connection"))
        return@launch
    }
    val response = bankInSlipRepo.callBankInSlipSubmit(
        bankName,
        accountNumber,
        amount,
        transactionDate,
        referenceNo,
        remark,
        depositSlipPath,
        branchCode,
        slipId,
        payerName,
        paymentMethod,
        currency,
        attachments
    )

    if (response != null) {
        bankInSlipLiveData.postValue(Resource.success(response))
    } else {
        bankInSlipLiveData.postValue(Resource.error(null, "Error loading data. Please try again later."))
    }
}
