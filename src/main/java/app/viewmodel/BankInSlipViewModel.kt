/*
 * Drives the bank-in slip screens. Each of the three public methods launches a coroutine in
 * viewModelScope. The coroutine posts a loading value, checks connectivity, calls one
 * BankInSlipRepo method and posts either success or an error message. All three write the same
 * bankInSlipLiveData, so an observer cannot tell which request produced a value. If calls overlap,
 * the coroutine that writes last decides what is shown.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.NetworkHelper
import app.util.Resource
import app.repo.BankInSlipRepo
import app.repo.RepoResult
import com.lordetor.klik.data.model.BankInSlipViewByIDRequest
import com.lordetor.klik.data.model.BankInSlipViewRequest
import kotlinx.coroutines.launch

class BankInSlipViewModel(val bankInSlipRepo: BankInSlipRepo, val networkHelper: NetworkHelper) :
    ViewModel() {

    /**
     * The UI observes this. It holds the latest Resource from whichever request wrote last, using
     * the status codes noted inside each method.
     */
    @JvmField val bankInSlipLiveData = MutableLiveData<Resource<out RepoResult.BankInSlipResult>>()

    fun bankInSlipView(
        meldevioUrl: String,
        bankInSlipViewRequest: BankInSlipViewRequest?,
    ) {
        viewModelScope.launch {
            // Resource status: 1 success, 2 error, 3 loading
            bankInSlipLiveData.value = Resource(3, null, null)

            // When offline, this stops before the repo is touched. The observer sees loading and
            // then status 2, and no network call is made.
            if (!networkHelper.isNetworkAvailable()) {
                bankInSlipLiveData.value = Resource(2, null, "No internet connection")
                return@launch
            }

            // A null from the repo counts as failure. A non-null result is posted as success, and
            // return@launch skips the fallback error below so it cannot overwrite that success.
            bankInSlipRepo.callBankInSlipView(meldevioUrl, bankInSlipViewRequest)?.let { data ->
                bankInSlipLiveData.value = Resource(1, data, null)
                return@launch
            }

            bankInSlipLiveData.value = Resource(2, null, "Error loading data. Please try again later.")
        }
    }

    fun bankInSlipViewById(meldevioUrl: String, bankInSlipViewByIDRequest: BankInSlipViewByIDRequest?
    ) {
        viewModelScope.launch {
            bankInSlipLiveData.value = Resource(3, null, null)

            if (!networkHelper.isNetworkAvailable()) {
                bankInSlipLiveData.value = Resource(2, null, "No internet connection")
                return@launch
            }

            bankInSlipRepo.callBankInSlipViewByID(meldevioUrl, bankInSlipViewByIDRequest)?.let { data ->
                bankInSlipLiveData.value = Resource(1, data, null)
                return@launch
            }

            bankInSlipLiveData.value = Resource(2, null, "Error loading data. Please try again later.")
        }
    }

    /**
     * Unlike the other two methods, this takes no request object and passes only the URL to the
     * repo.
     */
    fun getBankInSlipInfoList(
        meldevioUrl: String,
    ) {
        viewModelScope.launch {
            bankInSlipLiveData.value = Resource(3, null, null)

            if (!networkHelper.isNetworkAvailable()) {
                bankInSlipLiveData.value = Resource(2, null, "No internet connection")
                return@launch
            }

            bankInSlipRepo.callGetBankInSlipInfoList(meldevioUrl)?.let { data ->
                bankInSlipLiveData.value = Resource(1, data, null)
                return@launch
            }

            bankInSlipLiveData.value = Resource(2, null, "Error loading data. Please try again later.")

        }
    }


}
