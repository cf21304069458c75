/*
 * Fetches one news bulletin by banner id for NewsBulletinViewModel and publishes it through
 * newsBulletinLiveData. The coroutine posts loading and returns early with an error when offline.
 * Otherwise it wraps the result of callNewsBulletinByID as success, and treats a null result as a
 * generic error.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.util.Resource
import com.lordetor.klik.data.model.NewsBulletinByIDRequest
import kotlinx.coroutines.launch

fun NewsBulletinViewModel.newsBulletinByID(bannerId: String, request: NewsBulletinByIDRequest) =
    viewModelScope.launch {
        newsBulletinLiveData.postValue(Resource.loading())
        if (!networkHelper.isConnected()) {
            newsBulletinLiveData.postValue(Resource.error(null, "No internet connection"))
            return@launch
        }
        val response = newsBulletinRepo.callNewsBulletinByID(bannerId, request)
        newsBulletinLiveData.postValue(if (response != null) Resource.success(response) else Resource.error(null, "Error loading data. Please try again later."))
    }
