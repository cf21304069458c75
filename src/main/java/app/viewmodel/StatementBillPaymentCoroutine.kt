/*
 * Loads the statement bill payment for StatementViewModel and pushes loading, then success or an
 * error message, into statements.
 */
package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.StatementBillPaymentRequest

suspend fun StatementViewModel.StatementBillPaymentCoroutine(
    apiToken: String,
    statementBillPaymentRequest: StatementBillPaymentRequest
){
    // Posting loading before the connectivity check means observers see loading on every call,
    // even when offline.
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

    val result = statementRepo.getStatementBillPayment(apiToken,statementBillPaymentRequest)

    // A non-null result is posted as is; null falls through to the retry message.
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
