/*
 * Sends an SOS alert with the token and request body and returns the response body as sosAlerts in
 * a result, or null when the response fails.
 */
package app.repo

import app.api.ApiService
import com.lordetor.klik.data.model.SendSOSAlertRequest

class SendSOSAlertRepo( private val apiHelper: ApiService ) {
    suspend fun callSendSOSAlert(token: String, body: SendSOSAlertRequest): RepoResult.SendSOSAlertResult? {
        val response = apiHelper.sendSosAlert(token, body)
        return if (response.isSuccessful){
            val result = RepoResult.SendSOSAlertResult(sosAlerts = response.body())
            result
        } else {
            null
        }
    }
}
