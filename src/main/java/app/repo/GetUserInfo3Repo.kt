package app.repo

import android.content.Context
import android.content.SharedPreferences
import app.api.ApiService
import com.lordetor.klik.data.model.AddNewProjectRequest
import com.lordetor.klik.data.model.GetCompanyInfoRequest
import com.lordetor.klik.data.model.UpdateUserLoginRequest

/**
 * Wraps ApiService calls. Each method returns null when the response is not successful, otherwise
 * a GetUserInfo3Result with only that call's field set.
 */
class GetUserInfo3Repo(
    private val apiHelper: ApiService,
    private val firebaseRepo: FirebaseRepo,
    private val context: Context
) {
    suspend fun callGetUserInfo3(input: String, faceId: String, appKey: String): RepoResult.GetUserInfo3Result? {
        // The registration token doubles as the phone id; without one there is nothing to ask for.
        val phoneId = firebaseRepo.getRegistrationToken()
        // The token is checked before the request, so no network call is made while it is empty.
        return if (phoneId.isEmpty())
            null else {
            val apiResponse = apiHelper.getUserInfo3(input, faceId, appKey)
            // The phone id is stored only after a successful response, so a failed lookup leaves
            // any earlier "PhoneID" value in place.
            if (apiResponse.isSuccessful) {
                val editor: SharedPreferences.Editor = context.getSharedPreferences(
                    "KEY_KLIK_SHARED_PREF",
                    Context.MODE_PRIVATE
                )
                    .edit()
                editor.putString("PhoneID", phoneId)
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the result returns without waiting for the write.
                editor.apply()
                // A successful response can still carry a null body, so userInfo3 may be null even
                // when the result itself is not.
                RepoResult.GetUserInfo3Result(
                    userInfo3 = apiResponse.body()
                )
            } else {
                null
            }
        }
    }

    suspend fun callAddNewProject(
        mobileLoginId: String,
        addNewProjectRequest: AddNewProjectRequest
    ): RepoResult.GetUserInfo3Result? {
        val apiResponse =
            apiHelper.mobileAddNewProject(mobileLoginId, addNewProjectRequest)
        // A null return here means the request failed. A successful call with an empty body still
        // yields a result whose field is null.
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(
                addNewProjectResponse = apiResponse.body()
            )
        } else {
            null
        }
    }

    suspend fun callGetProjectList(input: String): RepoResult.GetUserInfo3Result? {
        val apiResponse = apiHelper.mobileGetProjectList(input)
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(
                projectList = apiResponse.body()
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
            apiHelper.mobileDeleteUserProperty(input, mobileLoginId, uuid)
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(
                deleteUserProperty2Response = apiResponse.body()
            )
        } else {
            null
        }
    }

    suspend fun getSubscriberName(input: String, loginId: String): RepoResult.GetUserInfo3Result? {
        val apiResponse = apiHelper.mobileGetSubscriberName(input, loginId)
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
        getCompanyInfoRequest: GetCompanyInfoRequest
    ): RepoResult.GetUserInfo3Result? {
        val apiResponse = apiHelper.mobileGetCompanyInfo(mobileLoginId, getCompanyInfoRequest)
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(companyInfo = apiResponse.body())
        } else {
            null
        }
    }

    suspend fun callUserDefaultProperty(
        input: String,
        loginId: String,
        uuid: String
    ): RepoResult.GetUserInfo3Result? {
        val apiResponse = apiHelper.mobileUpdateUserDefaultProperty(input, loginId, uuid)
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(
                updateUserDefaultProperty2Response = apiResponse.body()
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
            apiHelper.mobileUpdateUserLogin(uuid, updateUserLoginRequest)
        return if (apiResponse.isSuccessful) {
            RepoResult.GetUserInfo3Result(
                updateUserLoginResponse = apiResponse.body()
            )
        } else {
            null
        }
    }
}
