/*
 * Posts an FCM token update through ApiService, returning null unless the response reports
 * success.
 */
package app.repo

import app.api.ApiService
import app.repo.RepoResult.UpdateFCMTokenResult
import com.lordetor.klik.data.model.UpdateFCMTokenRequest
import com.lordetor.klik.data.model.UpdateFCMTokenResponse

class UpdateFCMTokenRepo(private val apiHelper: ApiService) {

    suspend fun postUpdateFCMToken(token: String, request: UpdateFCMTokenRequest) : UpdateFCMTokenResult? {
        val response = apiHelper.updateFcmToken(token, request)
        if (response.isSuccessful) {
            // Success with an empty body still returns a result, just with a null fcmToken.
            return UpdateFCMTokenResult(fcmToken = response.body() as UpdateFCMTokenResponse?)
        }
        return null
    }
}
