/*
 * Holds the statements LiveData plus the repository and network helper that the statement
 * coroutine classes read from it. getStatementList runs the same sequence inline inside
 * viewModelScope: an initial Resource, a network check, the fetch, then the result.
 */
package app.viewmodel

import com.lordetor.klik.data.model.StatementBillPaymentRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import util.NetworkHelper
import app.util.Resource
import app.repo.RepoResult
import app.repo.StatementRepo
import com.lordetor.klik.data.model.StatementRequest

class StatementViewModel(
    val statementRepo: StatementRepo,
    val networkHelper: NetworkHelper,
) : ViewModel() {
    @JvmField val statements = MutableLiveData<Resource<RepoResult.StatementResult>>()

    fun getStatementList(meldevioUrl: String, request: StatementRequest) {
        // viewModelScope cancels the load when the view model is cleared and dispatches on the
        // main thread, which the LiveData.value writes need.
        viewModelScope.launch {
            statements.value = Resource(3, null, null)
            if (!networkHelper.isNetworkAvailable()) {
                statements.value =
                    Resource(2, null, "No internet connection. Please check your internet connection.")
                return@launch
            }
            val res = statementRepo.getStatement(meldevioUrl, request)

            res?.let { events ->
                statements.value = Resource(1, events, null)
            } ?: let {
                statements.value =
                    Resource(2, null, "An error occurred while loading data. Please try again later.")
            }
        }
    }

    /** Starts StatementBillPaymentCoroutine (StatementBillPaymentCoroutine.kt) in this view model's scope. */
    fun loadOnlinePaymentList(meldevioUrl: String, request: StatementBillPaymentRequest) {
        viewModelScope.launch { StatementBillPaymentCoroutine(meldevioUrl, request) }
    }
}
