package app.repo

import app.api.ApiService

/**
 * Splash repository. Responsible for accessing api pertaining to application splash screen
 *
 */

class SplashRepository(
    private val apiHelper: ApiService,
    private val firebaseRepo: FirebaseRepo
) {

    /**
     * Null on failure leaves both flags undecided; the login state is read only after a successful
     * version check.
     */
    suspend fun callForceUpdateApi(token: String, version: String): RepoResult.SplashResult? {
        val response = apiHelper.checkForceUpdate(token, version)
        return if (response.isSuccessful){
            val res = RepoResult.SplashResult(
                shouldUpdate = response.body()?.shouldUpdate ?: false,  // false when body or flag is missing
                shouldLogin = firebaseRepo.firebaseAuth.currentUser == null // if not null false else true
            )
            res
        } else {
            null
        }
    }
}
