/*
 * Wraps five statement endpoints of the API service: plain statements, bill payments and history,
 * where the last two each have a breakdown call. Every method sends the token and request body,
 * then fills just one field of a shared statement result with the cast body and leaves the other
 * fields at their defaults. A failed response returns null.
 */
package app.repo

import app.api.ApiService
import com.lordetor.klik.data.model.StatementBillPaymentBreakdownRequest
import com.lordetor.klik.data.model.StatementBillPaymentBreakdownResponse
import com.lordetor.klik.data.model.StatementBillPaymentRequest
import com.lordetor.klik.data.model.StatementBillPaymentResponse
import com.lordetor.klik.data.model.StatementHistoryBreakdownRequest
import com.lordetor.klik.data.model.StatementHistoryBreakdownResponse
import com.lordetor.klik.data.model.StatementHistoryRequest
import com.lordetor.klik.data.model.StatementHistoryResponse
import com.lordetor.klik.data.model.StatementRequest
import com.lordetor.klik.data.model.StatementResponse

class StatementRepo(private val apiHelper: ApiService) {

    /**
     * Only the statement field is set, so callers read that one, and a null body gives a result
     * whose statement is null.
     */
    suspend fun getStatement(
        token: String,
        body: StatementRequest
    ): RepoResult.StatementResult? {

        val response = apiHelper.getStatement(token, body)

        return if (response.isSuccessful){
            val result = RepoResult.StatementResult(statement = response.body() as StatementResponse?)
            result
        } else {
            null
        }
    }
    /**
     * The result carries statementBillPayment, so callers tell success from failure by checking
     * the result for null, not the field.
     */
    suspend fun getStatementBillPayment(
        token: String,
        body: StatementBillPaymentRequest
    ): RepoResult.StatementResult? {

        val response = apiHelper.getStatementBillPayment(token, body)

        return if (response.isSuccessful){
            val result = RepoResult.StatementResult(statementBillPayment = response.body() as StatementBillPaymentResponse?)
            result
        } else {
            null
        }
    }
    /**
     * Returns the breakdown of bill payments in the statementBillPaymentBreakdown field.
     */
    suspend fun getStatementBillPaymentBreakdown(
        token: String,
        body: StatementBillPaymentBreakdownRequest
    ): RepoResult.StatementResult? {

        val response = apiHelper.getStatementBillPaymentBreakdown(token, body)

        return if (response.isSuccessful){
            val result = RepoResult.StatementResult(statementBillPaymentBreakdown = response.body() as StatementBillPaymentBreakdownResponse?)
            result
        } else {
            null
        }
    }
    /**
     * History lands in statementHistory, and an empty body gives a non-null result with a null
     * field.
     */
    suspend fun getStatementHistory(
        token: String,
        body: StatementHistoryRequest
    ): RepoResult.StatementResult? {

        val response = apiHelper.getStatementHistory(token, body)

        return if (response.isSuccessful){
            val result = RepoResult.StatementResult(statementHistory = response.body() as StatementHistoryResponse?)
            result
        } else {
            null
        }
    }
    /**
     * Follows the same pattern for the history breakdown, which is stored in
     * statementHistoryBreakdown.
     */
    suspend fun getStatementHistoryBreakdown(
        token: String,
        body: StatementHistoryBreakdownRequest
    ):RepoResult.StatementResult?{
        val response = apiHelper.getStatementHistoryBreakdown(token, body)

        return if (response.isSuccessful){
            val result = RepoResult.StatementResult(statementHistoryBreakdown = response.body() as StatementHistoryBreakdownResponse?)
            result
        } else {
            null
        }
    }
}
