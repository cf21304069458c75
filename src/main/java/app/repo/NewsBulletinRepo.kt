/*
 * Fetches either the news bulletin list or one bulletin by ID and puts the body in the matching
 * NewsBulletinResult field, leaving the other field at its default. A non-success response gives
 * null.
 */
package app.repo

import app.api.ApiService
import app.repo.RepoResult
import com.lordetor.klik.data.model.NewsBulletinByIDRequest
import com.lordetor.klik.data.model.NewsBulletinRequest

class NewsBulletinRepo(
    private val apiHelper: ApiService
) {
    /**
     * body may be null and is passed to getNewsBulletin unchanged.
     */
    suspend fun callNewsBulletin(phoneIdToken: String, body: NewsBulletinRequest?): RepoResult.NewsBulletinResult? {
        val response = apiHelper.getNewsBulletin(phoneIdToken, body)
        return if (response.isSuccessful) {
            RepoResult.NewsBulletinResult(newsBulletin = response.body())
        } else {
            null
        }
    }

    suspend fun callNewsBulletinByID(phoneIdToken: String, body: NewsBulletinByIDRequest): RepoResult.NewsBulletinResult? {
        val response = apiHelper.getNewsBulletinById(phoneIdToken, body)
        return if (response.isSuccessful) {
            RepoResult.NewsBulletinResult(newsBulletinById = response.body())
        } else {
            null
        }
    }

}
