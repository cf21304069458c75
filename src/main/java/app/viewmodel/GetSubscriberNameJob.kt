/*
 * Looks up a subscriber name for UserInfo3ViewModel and publishes each stage into its shared
 * results LiveData, so any observer of results also sees these LOADING, SUCCESS and ERROR values.
 */
package app.viewmodel

import app.util.Resource
import app.util.Status

suspend fun UserInfo3ViewModel.getSubscriberNameJob(
    subscriberId: String,
    name: String
) {
    results.value = Resource(Status.LOADING, null, null)
    if (networkHelper.isConnected()) {
        val result = propertyGetUserInfo3Repo.getSubscriberName(subscriberId, name)
        // A null result from the repository is the only failure signal checked here.
        if (result != null) {
            results.value = Resource(Status.SUCCESS, result, null)
        } else {
            results.value =
                Resource(Status.ERROR, null, "An error occurred while loading data. Please try again later.")
        }
    } else {
        results.value =
            Resource(Status.ERROR, null, "No internet connection. Please check your internet connection.")
    }
}
