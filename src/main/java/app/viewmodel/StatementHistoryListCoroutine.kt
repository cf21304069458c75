/*
 * Loads statement history for a StatementHistoryRequest through the statement repository and
 * writes each stage to statements; it must be invoked on the main thread because it sets
 * LiveData.value directly.
 */
package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.StatementHistoryRequest

class StatementHistoryListCoroutine(
    private val statementViewModel: StatementViewModel,
    private val meldevioUrl: String,
    private val request: StatementHistoryRequest,
) {
    suspend operator fun invoke() {
        statementViewModel.statements.value = Resource(3, null, null)
        if (!statementViewModel.networkHelper.isNetworkAvailable()) {
            statementViewModel.statements.value =
                Resource(2, null, "No internet connection. Please check your internet connection.")
            return
        }
        val res = statementViewModel.statementRepo.getStatementHistory(meldevioUrl, request)
        // Any non-null result counts as success; null is the only failure signal checked here.
        res?.let {
            statementViewModel.statements.value = Resource(1, it, null)
        } ?: let {
            statementViewModel.statements.value =
                Resource(2, null, "An error occurred while loading data. Please try again later.")
        }
    }
}
