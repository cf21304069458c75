/*
 * Fetches and updates user data through ApiService, wrapping each successful body in a
 * UserSettingsResult that fills only the field matching that call. callGetUserApi gets its
 * credential from FirebaseRepo itself, while the two profile methods take the access token from
 * the caller. Every method returns null on an unsuccessful response and lets exceptions from the
 * calls propagate.
 */
package app.repo

import app.api.ApiService
import app.repo.RepoResult.UserSettingsResult
import com.lordetor.klik.data.model.GetUserResponse
import com.lordetor.klik.data.model.UserProfileRequest
import com.lordetor.klik.data.model.UserProfileResponse
import com.lordetor.klik.data.model.UserProfileUpdateRequest
import com.lordetor.klik.data.model.UserProfileUpdateResponse

class UserSettingsRepo(private val apiHelper: ApiService, private val firebaseRepo: FirebaseRepo) {

    suspend fun callGetUserApi() : UserSettingsResult? {
        val idObject = firebaseRepo.getLatestIdToken()
        val id = idObject?.token

        // A missing token object, a null token or an empty token skips the request and returns
        // null.
        if (id.isNullOrEmpty()) return null

        val response = apiHelper.getUser(id)
        if (response.isSuccessful) {
            return UserSettingsResult(user = response.body() as GetUserResponse?)
        }
        return null
    }

    suspend fun postUserProfile(accessToken: String, request: UserProfileRequest): UserSettingsResult? {
        val response = apiHelper.getUserProfile(accessToken, request)
        if (response.isSuccessful) {
            return UserSettingsResult(userProfile = response.body() as UserProfileResponse?)
        }
        return null
    }

    suspend fun postUserProfileUpdate(accessToken: String, request: UserProfileUpdateRequest): UserSettingsResult? {
        val response = apiHelper.updateUserProfile(accessToken, request)
        if (response.isSuccessful) {
            return UserSettingsResult(userProfileUpdate = response.body() as UserProfileUpdateResponse?)
        }
        return null
    }
}
