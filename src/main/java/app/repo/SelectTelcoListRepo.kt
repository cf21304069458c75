/*
 * Loads telco payment products through getToopProducts and wraps the body in a result, and a
 * failed response falls through to the null return.
 */
package app.repo

import app.api.ApiService

class SelectTelcoListRepo(private val apiHelper: ApiService) {
    suspend fun callGetTelcoPaymentProducts(token: String): RepoResult.SelectTelcoResult? {
        val response = apiHelper.getToopProducts(token)
        if (response.isSuccessful){
            val result = RepoResult.SelectTelcoResult(telcoPaymentProducts = response.body())
            return result
        }
        return null
    }
}
