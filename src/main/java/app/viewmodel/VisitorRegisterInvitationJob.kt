/*
 * Submits a visitor invitation for VisitorViewModel, publishing LOADING to visitorResult before
 * the call and then SUCCESS with the response or ERROR; a missing connection skips the repository
 * entirely, and a null response is the only failure case checked.
 */
package app.viewmodel

import com.lordetor.klik.data.model.VisitorRegisterInvitationRequest
import app.util.Resource
import app.util.Status

suspend fun VisitorViewModel.visitorRegisterInvitationJob(
    userId: String,
    visitorRegisterInvitationRequest: VisitorRegisterInvitationRequest
) {
    visitorResult.value = Resource(Status.LOADING, null, null)
    if (networkHelper.isConnected()) {
        val response = visitorRepo.postVisitorRegisterInvitation(
            userId,
            visitorRegisterInvitationRequest
        )

        if (response != null) {
            visitorResult.value = Resource(Status.SUCCESS, response, null)
        } else {
            visitorResult.value = Resource(Status.ERROR, null, "An error occurred while loading data. Please try again later.")
        }
    } else {
        visitorResult.value = Resource(Status.ERROR, null, "No internet connection. Please check your internet connection.")
    }
}
