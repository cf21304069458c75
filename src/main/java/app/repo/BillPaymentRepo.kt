/*
 * Asks the API for a bill payment redirect URL and wraps it in RepoResult.BillPaymentResult, or
 * returns null if the response is not successful.
 */
package app.repo

import app.api.ApiService
import com.lordetor.klik.data.model.BillPaymentRequest
import com.lordetor.klik.data.model.GetBillPaymentResponse

class BillPaymentRepo constructor(private val apiHelper: ApiService) {


    suspend fun callGetBillPaymentUrl(billPaymentRequest: BillPaymentRequest?): RepoResult.BillPaymentResult? {
        val response = apiHelper.getBillPayment(billPaymentRequest)
        // A successful response with no body still gives a result, holding a null URL.
        return if (response.isSuccessful()) RepoResult.BillPaymentResult(
            (response.body())?.redirectURL
        )
        else null
    }

}
