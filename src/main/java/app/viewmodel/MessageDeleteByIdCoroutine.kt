/*
 * Deletes the message messageId through the message view model's repository, publishing
 * Resource(3, null, null) first and then either an error or the result to messageLiveData.
 */
package app.viewmodel

import app.util.Resource

class MessageDeleteByIdCoroutine(
    private val messageViewModel: MessageViewModel,
    private val meldevioUrl: String,
    private val messageId: String,
) {
    suspend operator fun invoke() {
        messageViewModel.messageLiveData.value = Resource(3, null, null)
        // With no network the repository is never called, and the error Resource is the final
        // value.
        if (!messageViewModel.networkHelper.isNetworkAvailable()) {
            messageViewModel.messageLiveData.value =
                Resource(2, null, "No internet connection. Please check your internet connection.")
            return
        }
        val res = messageViewModel.messageRepo.callNotificationDeleteByID(meldevioUrl, messageId)
        res?.let {
            messageViewModel.messageLiveData.value = Resource(1, it, null)
        } ?: let {
            messageViewModel.messageLiveData.value =
                Resource(2, null, "An error occurred while loading data. Please try again later.")
        }
    }
}
