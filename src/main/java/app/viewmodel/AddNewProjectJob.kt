/*
 * Adds a project for UserInfo3ViewModel and reports each stage through its results: LOADING first,
 * ERROR when offline, then SUCCESS with the repository reply or ERROR if that reply is null.
 */
package app.viewmodel

import app.util.Resource
import app.util.Status
import com.lordetor.klik.data.model.AddNewProjectRequest

suspend fun UserInfo3ViewModel.addNewProjectJob(meldevioUrl: String, request: AddNewProjectRequest?) {
    results.value = Resource(Status.LOADING, null, null)

    if (!networkHelper.isNetworkAvailable()) {
        results.value = Resource(
            status = Status.ERROR,
            data = null,
            error = "No internet connection"
        )
        return
    }

    // A null request is passed to the repository unchanged; only a null reply counts as a failure.
    val result = propertyGetUserInfo3Repo.callAddNewProject(meldevioUrl, request)
    result?.let {
        results.value = Resource(
            status = Status.SUCCESS,
            data = result,
            error = null
        )
    } ?: run {
        results.value = Resource(
            status = Status.ERROR,
            data = null,
            error = "Error loading data. Please try again later."
        )
    }
}
