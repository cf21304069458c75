/*
 * Starts a payment or queries its status through ApiService, putting the body in payNow or
 * paymentStatus of a PaymentResult. A non-success response gives null, and exceptions are not
 * caught.
 */
package app.repo

import app.api.ApiService
import app.repo.RepoResult
import com.lordetor.klik.data.model.PaymentPayNowRequest

class PaymentRepo(
    private val apiHelper: ApiService
) {
    suspend fun getPaymentPayNow(phoneIdToken: String, body: PaymentPayNowRequest): RepoResult.PaymentResult? {
        val response = apiHelper.payNow(phoneIdToken, body)
        return if (response.isSuccessful) {
            RepoResult.PaymentResult(payNow = response.body())
        } else {
            null
        }
    }

    /**
     * All four strings are passed to getPaymentStatus in the order received.
     */
    suspend fun getPaymentStatus(phoneIdToken: String, body: String, orderId: String, paymentStatus: String): RepoResult.PaymentResult? {
        val response = apiHelper.getPaymentStatus(phoneIdToken, body, orderId, paymentStatus)
        return if (response.isSuccessful) {
            RepoResult.PaymentResult(paymentStatus = response.body())
        } else {
            null
        }
    }
}
