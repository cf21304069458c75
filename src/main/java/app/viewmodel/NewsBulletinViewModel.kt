/*
 * Loads the news bulletin. newsBulletin launches a coroutine that posts loading and stops with an
 * error when offline. Otherwise it passes the URL and the possibly null request to
 * NewsBulletinRepo. A non-null result is posted as success, and a null result as a generic error.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.NetworkHelper
import app.util.Resource
import app.repo.NewsBulletinRepo
import app.repo.RepoResult
import com.lordetor.klik.data.model.NewsBulletinRequest
import kotlinx.coroutines.launch

class NewsBulletinViewModel(val newsBulletinRepo: NewsBulletinRepo, val networkHelper: NetworkHelper) :
    ViewModel() {

    @JvmField val newsBulletinLiveData = MutableLiveData<Resource<out RepoResult.NewsBulletinResult>>()

    fun newsBulletin(meldevioUrl: String, newsBulletinRequest:NewsBulletinRequest?) {

        viewModelScope.launch {
            // Resource status: 1 success, 2 error, 3 loading
            newsBulletinLiveData.value = Resource(3, null, null)
            if (!networkHelper.isNetworkAvailable()) {
                newsBulletinLiveData.value = Resource(2, null, "No internet connection")
                return@launch
            }

            // return@launch after success keeps the fallback error from overwriting the posted
            // result.
            newsBulletinRepo.callNewsBulletin(meldevioUrl, newsBulletinRequest)?.let { data ->
                newsBulletinLiveData.value = Resource(1, data, null)
                return@launch
            }

            newsBulletinLiveData.value = Resource(2, null, "Error loading data. Please try again later.")
        }
    }

}
