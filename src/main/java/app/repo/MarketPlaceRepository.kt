/*
 * Fetches marketplace categories or banners, but only once firebaseRepo returns a non-empty
 * registration token; otherwise it returns null without sending a request. A successful response
 * saves that token to private shared preferences and wraps the body in MarketplaceResult. Any
 * other response gives null and writes nothing.
 */
package app.repo

import android.content.Context
import androidx.core.content.edit
import app.api.ApiService
import app.repo.RepoResult
import com.lordetor.klik.data.model.CategoryRequest
import com.lordetor.klik.data.model.HomepageRequest

class MarketPlaceRepository(
    private val apiHelper: ApiService,
    private val firebaseRepo: FirebaseRepo,
    private val context: Context
) {

    suspend fun callCategory(phoneId: String, body: CategoryRequest): RepoResult.MarketplaceResult? {
        val token = firebaseRepo.getRegistrationToken()
        if (token.isEmpty()) return null
        val response = apiHelper.getCategories(phoneId, body)
        return if (response.isSuccessful) {
            // The registration token, not the phoneId argument, is written under PhoneID. Because
            // edit is called without commit = true, the change is applied asynchronously.
            context.getSharedPreferences("KEY_KLIK_SHARED_PREF", Context.MODE_PRIVATE)
                .edit {
                    putString("PhoneID", token)
                }
            RepoResult.MarketplaceResult(categories = response.body())
        } else {
            null
        }
    }

    suspend fun callHomepage(
        phoneId: String,
        body: HomepageRequest
    ): RepoResult.MarketplaceResult? {
        val token = firebaseRepo.getRegistrationToken()
        if (token.isEmpty()) return null
        val response = apiHelper.getBanners(phoneId, body)
        return if (response.isSuccessful) {
            context.getSharedPreferences("KEY_KLIK_SHARED_PREF", Context.MODE_PRIVATE)
                .edit {
                    putString("PhoneID", token)
                }
            // Only banners is set here, so categories keeps its default.
            RepoResult.MarketplaceResult(banners = response.body())
        } else {
            null
        }
    }
}
