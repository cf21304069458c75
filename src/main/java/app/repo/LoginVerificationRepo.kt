/*
 * Runs the two phone-verification calls on ApiService and wraps each response body in
 * RepoResult.LoginVerificationResult, or returns null when the response is unsuccessful.
 * postCheckTACVerify first needs a non-empty registration token from FirebaseRepo. After a
 * successful check it stores that token as PhoneID in the same private preferences file that
 * GetUserInfo3Repo writes. postSendOTPVerifyPhoneNo does neither.
 */
package app.repo

import android.content.Context
import android.content.SharedPreferences
import app.api.ApiService
import com.lordetor.klik.data.model.CheckTACVerifyRequest
import com.lordetor.klik.data.model.SendOTPVerifyPhoneNoRequest

class LoginVerificationRepo(
    private val apiHelper: ApiService,
    private val firebaseRepo: FirebaseRepo,
    private val context: Context
) {
    suspend fun postCheckTACVerify(input: String, checkTacVerify: CheckTACVerifyRequest): RepoResult.LoginVerificationResult? {
        // The registration token doubles as the phone id; without one there is nothing to verify.
        val phoneId = firebaseRepo.getRegistrationToken()
        return if (phoneId.isEmpty())
            null else {
            val apiResponse = apiHelper.checkTacVerify(input, checkTacVerify)
            if (apiResponse.isSuccessful) {
                val editor: SharedPreferences.Editor = context.getSharedPreferences(
                    "KEY_KLIK_SHARED_PREF",
                    Context.MODE_PRIVATE
                )
                    .edit()
                // The key and file match GetUserInfo3Repo, so whichever repository succeeds last
                // sets the stored PhoneID.
                editor.putString("PhoneID", phoneId)
                editor.apply()
                RepoResult.LoginVerificationResult(
                    tacVerify = apiResponse.body()
                )
            } else {
                null
            }
        }
    }

    suspend fun postSendOTPVerifyPhoneNo(input: String, sendOtpVerifyPhoneNoRequest: SendOTPVerifyPhoneNoRequest): RepoResult.LoginVerificationResult? {
        // No token is read here, so this call is sent even when FirebaseRepo has none.
        val apiResponse = apiHelper.sendOtpVerifyPhoneNo(input, sendOtpVerifyPhoneNoRequest)
        return if (apiResponse.isSuccessful) {
            RepoResult.LoginVerificationResult(
                otpVerify = apiResponse.body()
            )
        } else {
            null
        }
    }
}
