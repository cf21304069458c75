/*
 * Wraps the user, project and company calls of ApiService in suspend methods. Each method returns
 * a RepoResult.GetUserInfo3Result that sets one named field from the response body, or returns
 * null when the response is not successful. Only callGetUserInfo3 needs FirebaseRepo to already
 * hold a non-empty registration token. After a successful call it stores that token as PhoneID in
 * the app's private shared preferences. The methods share no state and may be called in any order,
 * and nothing here catches exceptions thrown by the API calls.
 */
package app.repo

import android.content.Context
import android.content.SharedPreferences
import app.api.ApiService
import com.lordetor.klik.data.model.AddNewProjectRequest
import com.lordetor.klik.data.model.GetCompanyInfoRequest
import com.lordetor.klik.data.model.UpdateUserLoginRequest

class GetUserInfo3Repo(
    private val apiHelper: ApiService,
    private val firebaseRepo: FirebaseRepo,
    private val context: Context
) {
    suspend fun callGetUserInfo3(input: String, faceId: String, appKey: String): RepoResult.GetUserInfo3Result? {
        // The registration token doubles as the phone id; without one there is nothing to ask for.
        val phoneId = firebaseRepo.getRegistrationToken()
        // An empty token returns null before any network call, so a caller cannot tell this case
        // apart from a failed response.
        return if (phoneId.isEmpty())
            null else {
            val apiResponse = apiHelper.getUserInfo3(input, faceId, appKey)
            // PhoneID is written only after a successful response, so a rejected request leaves
            // any earlier stored value untouched.
            if (apiResponse.isSuccessful) {
                val editor: SharedPreferences.Editor = context.getSharedPreferences(
                    "KEY_KLIK_SHARED_PREF",
                    Context.MODE_PRIVATE
                )
                    .edit()
                editor.putString("PhoneID", phoneId)
                // apply() writes asynchronously, so the result is returned without waiting for the
                // preference to reach disk.
                editor.apply()
                RepoResult.GetUserInfo3Result(
                    userInfos = apiResponse.body()
                )
            } else {
                // An unsuccessful response becomes null, and its status and error body are dropped
                // here.
                null
            }
        }
    }

    suspend fun callAddNewProject(
        mobileLoginId: String,
        addNewProjectRequest: AddNewProjectRequest?
    ): RepoResult.GetUserInfo3Result? {
        val apiResponse =
            apiHelper.addNewProject(mobileLoginId, addNewProjectRequest)
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(
                addNewProject = apiResponse.body()
            )
        } else {
            null
        }
    }

    suspend fun callGetProjectList(input: String): RepoResult.GetUserInfo3Result? {
        val apiResponse = apiHelper.getProjectList(input)
        return if (apiResponse.isSuccessful) {
            // The same pattern as the other methods holds: only the projects field is set, and
            // every other field keeps its default.
            RepoResult.GetUserInfo3Result(
                projects = apiResponse.body()
            )
        } else {
            null
        }
    }

    suspend fun callDeleteUserProperty2(
        input: String,
        mobileLoginId: String,
        uuid: String
    ): RepoResult.GetUserInfo3Result? {
        val apiResponse =
            apiHelper.deleteUserProperty(input, mobileLoginId, uuid)
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(
                deleteUserProperties = apiResponse.body()
            )
        } else {
            null
        }
    }

    suspend fun getSubscriberName(input: String, loginId: String): RepoResult.GetUserInfo3Result? {
        val apiResponse = apiHelper.getSubscriberName(input, loginId)
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(
                subscriberName = apiResponse.body()
            )
        } else {
            null
        }
    }

    suspend fun callGetCompanyInfo(
        mobileLoginId: String,
        getCompanyInfoRequest: GetCompanyInfoRequest?
    ): RepoResult.GetUserInfo3Result? {
        // As with callAddNewProject, a null request object is passed straight through to the API.
        val apiResponse = apiHelper.getCompanyInfo(mobileLoginId, getCompanyInfoRequest)
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(companyInfos = apiResponse.body())
        } else {
            null
        }
    }

    suspend fun callUserDefaultProperty(
        input: String,
        loginId: String,
        uuid: String?
    ): RepoResult.GetUserInfo3Result? {
        // uuid is nullable and forwarded as is, unlike the non-null uuid in
        // callDeleteUserProperty2 and callUpdateUserLogin.
        val apiResponse = apiHelper.updateUserDefaultProperty(input, loginId, uuid)
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(
                userDefaultProperties = apiResponse.body()
            )
        } else {
            null
        }
    }

    suspend fun callUpdateUserLogin(
        uuid: String,
        updateUserLoginRequest: UpdateUserLoginRequest
    ): RepoResult.GetUserInfo3Result? {
        val apiResponse =
            apiHelper.updateUserLogin(uuid, updateUserLoginRequest)
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(
                updateUserLogin = apiResponse.body()
            )
        } else {
            null
        }
    }
}
