/*
 * Fetches the customer service phone number and the user profile through the API service. Each
 * answer goes into its own field of a shared profile result, and any failed response yields null
 * instead of a result.
 */
package app.repo

import android.content.Context
import app.api.ApiService
import com.lordetor.klik.data.model.GetCSPhoneNumberResponse
import com.lordetor.klik.data.model.UserProfileRequest
import com.lordetor.klik.data.model.UserProfileResponse

class ProfileRepo(private val apiHelper: ApiService,
                  @JvmField val firebaseRepo: FirebaseRepo,
                  @JvmField val context: Context) {

    suspend fun callGetCSPhoneNumber(token: String): RepoResult.ProfileResult? {
        val response = apiHelper.getCsPhoneNumber(token)
        return if (response.isSuccessful){
            val result = RepoResult.ProfileResult(csPhoneNumber = response.body() as GetCSPhoneNumberResponse?)
            result
        } else {
            null
        }
    }

    /**
     * Passes the token and request body to getUserProfile, and only the userProfile field of the
     * result is set.
     */
    suspend fun postUserProfile(token: String, body: UserProfileRequest): RepoResult.ProfileResult? {
        val response = apiHelper.getUserProfile(token, body)
        return if (response.isSuccessful){
            val result = RepoResult.ProfileResult(userProfile = response.body() as UserProfileResponse?)
            result
        } else {
            null
        }
    }
}
