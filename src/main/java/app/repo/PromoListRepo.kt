/*
 * Fetches the promo list with the given token and returns it in a result, or null when the
 * response fails.
 */
package app.repo

import app.api.ApiService

class PromoListRepo(private val apiHelper: ApiService) {

    suspend fun callFeaturedPromoApi(token: String): RepoResult.PromoListResult?{
        val response = apiHelper.getPromoList(token)

        return if(response.isSuccessful){
            RepoResult.PromoListResult(response.body())
        } else {
            null
        }

    }
}
