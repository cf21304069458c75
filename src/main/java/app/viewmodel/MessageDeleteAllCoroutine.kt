/*
 * Sends a delete-all request for messageId through the message view model's repository and
 * publishes each stage of it to that view model's messageLiveData.
 */
package app.viewmodel

import app.util.Resource

class MessageDeleteAllCoroutine(
    private val messageViewModel: MessageViewModel,
    private val meldevioUrl: String,
    private val messageId: String,
) {
    suspend operator fun invoke() {
        // Setting LiveData.value needs the main thread, so invoke must run on a main dispatcher.
        messageViewModel.messageLiveData.value = Resource(3, null, null)
        if (!messageViewModel.networkHelper.isNetworkAvailable()) {
            messageViewModel.messageLiveData.value =
                Resource(2, null, "No internet connection. Please check your internet connection.")
            return
        }
        val res = messageViewModel.messageRepo.callNotificationDeleteAll(meldevioUrl, messageId)
        // A null repository result is reported as the generic error Resource.
        res?.let {
            messageViewModel.messageLiveData.value = Resource(1, it, null)
        } ?: let {
            messageViewModel.messageLiveData.value =
                Resource(2, null, "An error occurred while loading data. Please try again later.")
        }
    }
}
