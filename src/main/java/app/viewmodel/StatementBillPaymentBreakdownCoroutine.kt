/*
 * Loads the bill payment breakdown for StatementViewModel, pushing loading, then success or an
 * error message, into statements.
 */
package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.StatementBillPaymentBreakdownRequest

suspend fun StatementViewModel.StatementBillPaymentBreakdownCoroutine(
    apiToken: String,
    statementBillPaymentBreakdownRequest: StatementBillPaymentBreakdownRequest
){
    // statements is also written by StatementBillPaymentCoroutine, so whichever call posts last
    // decides what observers hold.
    statements.postValue(Resource.loading(null))

    if (!networkHelper.isNetworkConnected()) {
        statements.postValue(
            Resource.error(
                "No internet connection. Please check your internet connection.",
                null
            )
        )
        return
    }

    val result = statementRepo.getStatementBillPaymentBreakdown(apiToken,statementBillPaymentBreakdownRequest)

    // Null from getStatementBillPaymentBreakdown is reported with a longer retry message than the
    // other loaders use.
    if (result != null) {
        statements.postValue(Resource.success(result))
    } else {
        statements.postValue(
            Resource.error(
                "An error occurred while loading data. Please try again later.",
                null
            )
        )
    }
}
