/*
 * Requests a telco reload from the API service and returns its redirect URL wrapped in a result,
 * or null when the response fails.
 */
package app.repo

import app.api.ApiService
import com.lordetor.klik.data.model.GetTelcoReloadResponse
import com.lordetor.klik.data.model.TelcoReloadRequest

class PrepaidTopupRepo(private val apiHelper: ApiService) {

    suspend fun callGetReloadUrl(body: TelcoReloadRequest): RepoResult.TelcoReloadResult? {
        val response = apiHelper.telcoReload(body)
        return if(response.isSuccessful){
            // An empty body still yields a result, one that holds a null redirect URL.
            val reloadInfo = response.body() as GetTelcoReloadResponse?
            RepoResult.TelcoReloadResult(reloadInfo?.redirectURL)
        } else {
            null
        }
    }

}
