/*
 * Sends the emergency contact request with the access token and wraps the reply body in
 * RepoResult.EmergencyContactResult.
 */
package app.repo

import app.api.ApiService
import com.lordetor.klik.data.model.EmergencyContactRequest
import com.lordetor.klik.data.model.EmergencyContactResponse

class EmergencyContactRepo constructor(private val apiHelper: ApiService) {

    suspend fun callEmergencyContact(
        accessToken: String?,
        emergencyContactRequest: EmergencyContactRequest?
    ) : RepoResult.EmergencyContactResult? {
        val response = apiHelper.emergencyContact(accessToken, emergencyContactRequest)
        // Null here means the response was not successful, while a result whose emergencyContact
        // is null means success with an empty body.
        return if (response.isSuccessful()) RepoResult.EmergencyContactResult(
            emergencyContact = response.body()
        )
        else null
    }
}
