/*
 * Loads a statement history breakdown for the given request and publishes progress and result to
 * the statement view model's statements LiveData. It shares that LiveData with the plain history
 * and statement list loads, so whichever posts last decides what observers see.
 */
package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.StatementHistoryBreakdownRequest

class StatementHistoryBreakdownListCoroutine(
    private val statementViewModel: StatementViewModel,
    private val meldevioUrl: String,
    private val request: StatementHistoryBreakdownRequest,
) {
    suspend operator fun invoke() {
        statementViewModel.statements.value = Resource(3, null, null)
        if (!statementViewModel.networkHelper.isNetworkAvailable()) {
            statementViewModel.statements.value =
                Resource(2, null, "No internet connection. Please check your internet connection.")
            return
        }
        val res = statementViewModel.statementRepo.getStatementHistoryBreakdown(meldevioUrl, request)

        res?.let {
            statementViewModel.statements.value = Resource(1, it, null)
        } ?: let {
            statementViewModel.statements.value =
                Resource(2, null, "An error occurred while loading data. Please try again later.")
        }
    }
}
