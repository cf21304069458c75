/*
 * Sends a profile update for the given id through userSettingsRepo.postUserProfileUpdate.
 * UserSettingsViewModel.state moves from loading to success, or to an error when the device is
 * offline or the repository returns null.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.util.Resource
import com.lordetor.klik.data.model.UserProfileUpdateRequest
import kotlinx.coroutines.launch

fun UserSettingsViewModel.updateUserProfile(
    id: String,
    request: UserProfileUpdateRequest
) = viewModelScope.launch {
    state.postValue(Resource.loading())
    if (!networkHelper.isConnected()) {
        state.postValue(Resource.error(null, "No internet connection"))
        return@launch
    }
    val response = userSettingsRepo.postUserProfileUpdate(id, request)
    state.postValue(if (response != null) Resource.success(response) else Resource.error(null, "Error loading data. Please try again later."))
}
