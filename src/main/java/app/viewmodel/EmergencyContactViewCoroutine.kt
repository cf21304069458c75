/*
 * Loads emergency contact data for a user in EmergencyContactViewModel. The launched coroutine
 * posts loading to state and reports an offline error without calling the repository. Otherwise it
 * posts the result of emergencyContactRepo.callEmergencyContact as success, or an error when that
 * result is null.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.util.Resource
import com.lordetor.klik.data.model.EmergencyContactRequest
import kotlinx.coroutines.launch

fun EmergencyContactViewModel.emergencyContactView(
    userId: String,
    request: EmergencyContactRequest
) = viewModelScope.launch {
    state.postValue(Resource.loading())
    if (!networkHelper.isConnected()) {
        state.postValue(Resource.error(null, "No internet connection"))
        return@launch
    }
    val response = emergencyContactRepo.callEmergencyContact(userId, request)
    state.postValue(
        if (response != null) {
        Resource.success(response)
    } else {
        Resource.error(null, "Error loading data. Please try again later.")
    })
}
