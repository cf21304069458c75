/*
 * Handles notification actions for the message screens. Four methods build a separately defined
 * coroutine object with this view model, an endpoint URL and the id, then invoke it.
 * getMessageReadByIdList instead runs its request inline and reports through messageLiveData,
 * using the same loading, offline and null-means-error steps as the other view models. A null
 * message id makes every method do nothing.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.NetworkHelper
import app.util.Resource
import app.repo.MessageRepo
import app.repo.RepoResult
import kotlinx.coroutines.launch

class MessageViewModel(val messageRepo: MessageRepo, val networkHelper: NetworkHelper) :
    ViewModel() {

    @JvmField val messageLiveData = MutableLiveData<Resource<out RepoResult.MessageResult>>()

    fun getNotification(messageId: String?) {
        messageId?.let {

            // The object is constructed and then invoked with () inside viewModelScope. This ties
            // the launched job to the view model's lifetime, so it is cancelled when the view
            // model is cleared.
            viewModelScope.launch { MessageListCoroutine(this@MessageViewModel, "https://www.backend.example/mainapi-core/api/eComNotification/GetNotification2?", messageId)() }
        }
    }

    /**function helps to read the messages*/
    fun readAllNotifications(messageId: String?) {
        messageId?.let {
            viewModelScope.launch { MessageReadAllCoroutine(this@MessageViewModel, "https://www.backend.example/mainapi-core/api/eComNotification/NotificationReadAll?", messageId)() }
        }
    }

    /**function helps to delete the messages*/
    fun deleteAllNotifications(messageId: String?) {
        messageId?.let {
            viewModelScope.launch { MessageDeleteAllCoroutine(this@MessageViewModel, "https://www.backend.example/mainapi-core/api/eComNotification/NotificationDeleteAll?", messageId)() }
        }
    }

    /**function helps to delete the messages by id*/
    fun deleteNotification(messageId: String?) {
        messageId?.let {
            viewModelScope.launch { MessageDeleteByIdCoroutine(this@MessageViewModel, "https://www.backend.example/mainapi-core/api/eComNotification/DeleteNotificationByID?", messageId)() }
        }
    }

    fun getMessageReadByIdList(
        meldevioUrl: String,
        messageId: String?,
    ) {
        // This is checked before launching, so a null id posts nothing, not even loading. After
        // the check, messageId is smart-cast to String for the repo call.
        if (messageId == null) return
        viewModelScope.launch {
            // Resource status: 1 success, 2 error, 3 loading
            messageLiveData.value = Resource(3, null, null)

            if (!networkHelper.isNetworkAvailable()) {
                messageLiveData.value = Resource(2, null, "No internet connection. Please check your internet connection.")
                return@launch
            }

            // Success returns early so the error line below runs only when the repo returns null.
            messageRepo.callNotificationReadByID(meldevioUrl, messageId)?.let { data ->
                // Deliver success to UI
                messageLiveData.value = Resource(1, data, null)
                return@launch
            }
            // API returned null: report an error
            messageLiveData.value = Resource(2, null, "An error occurred while loading data. Please try again later.")
        }
    }

}
