/*
 * Wraps five notification endpoints of ApiService: getting notifications, reading one or all, and
 * deleting one or all. Each method makes one call and keeps no state, so the methods can be called
 * in any order.
 */
package app.repo

import app.api.ApiService
import app.repo.RepoResult

/**
 * Each call puts response.body() into the one MessageResult field for that call and leaves the
 * others at their defaults. Any non-success response yields null. Exceptions from apiHelper are
 * not caught and reach the caller.
 */
class MessageRepo(
    private val apiHelper: ApiService
) {
    /**
     * Unlike MarketPlaceRepository, this method does not fetch a token itself. The caller supplies
     * it, and it is passed ahead of phoneId.
     */
    suspend fun callGetNotification2(token: String, phoneId: String): RepoResult.MessageResult? {
        val response = apiHelper.getNotifications(token, phoneId)
        return if (response.isSuccessful) {
            RepoResult.MessageResult(notifications = response.body())
        } else {
            null
        }
    }

    /**
     * body is a plain String passed through unchanged with phoneId. A successful response with a
     * null body still yields a non-null MessageResult.
     */
    suspend fun callNotificationReadByID(phoneId: String, body: String): RepoResult.MessageResult? {
        val response = apiHelper.readNotificationById(phoneId, body)
        return if (response.isSuccessful) {
            RepoResult.MessageResult(readNotification = response.body())
        } else {
            null
        }
    }

    suspend fun callNotificationDeleteByID(phoneId: String, body: String): RepoResult.MessageResult? {
        val response = apiHelper.deleteNotificationById(phoneId, body)
        return if (response.isSuccessful) {
            RepoResult.MessageResult(deleteNotification = response.body())
        } else {
            null
        }
    }

    suspend fun callNotificationDeleteAll(phoneId: String, body: String): RepoResult.MessageResult? {
        val response = apiHelper.deleteAllNotifications(phoneId, body)
        return if (response.isSuccessful) {
            RepoResult.MessageResult(deleteAllNotifications = response.body())
        } else {
            null
        }
    }

    /**
     * notiId goes to readAllNotifications in the same second position where the by-id and delete
     * calls pass body.
     */
    suspend fun callNotificationReadAll(phoneId: String, notiId: String): RepoResult.MessageResult? {
        val response = apiHelper.readAllNotifications(phoneId, notiId)
        return if (response.isSuccessful) {
            RepoResult.MessageResult(readAllNotifications = response.body())
        } else {
            null
        }
    }

}
