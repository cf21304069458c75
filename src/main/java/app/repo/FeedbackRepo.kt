/*
 * Posts feedback without an access token and returns the reply body in RepoResult.FeedbackResult,
 * or null when the response is not successful.
 */
package app.repo

import app.api.ApiService
import com.lordetor.klik.data.model.FeedbackRequest
import com.lordetor.klik.data.model.FeedbackResponse

class FeedbackRepo constructor(private val apiHelper: ApiService) {

    suspend fun callPostFeedback(feedbackRequest: FeedbackRequest?): RepoResult.FeedbackResult?{
        val result = apiHelper.sendFeedback(feedbackRequest)
        return if (result.isSuccessful()) RepoResult.FeedbackResult(
            feedback = result.body()
        )
        else null
    }
}
