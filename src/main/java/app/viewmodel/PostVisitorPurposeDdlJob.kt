/*
 * Posts a VisitorPurposeDdlRequest for VisitorViewModel, following the LOADING, offline ERROR,
 * then SUCCESS or null-reply ERROR sequence on visitorResult.
 */
package app.viewmodel

import app.util.Resource
import app.util.Status
import com.lordetor.klik.data.model.VisitorPurposeDdlRequest

suspend fun VisitorViewModel.postVisitorPurposeDdlJob(meldevioUrl: String, request: VisitorPurposeDdlRequest) {
    // visitorResult is shared with every other visitor call, so this LOADING replaces whatever
    // value the previous call left there.
    visitorResult.value = Resource(Status.LOADING, null, null)

    if (!networkHelper.isNetworkAvailable()) {
        visitorResult.value = Resource(
            status = Status.ERROR,
            data = null,
            error = "No internet connection. Please check your internet connection."
        )
        return
    }

    val result = visitorRepo.postVisitorPurposeDdl(meldevioUrl, request)
    result?.let {
        visitorResult.value = Resource(
            status = Status.SUCCESS,
            data = result,
            error = null
        )
    } ?: run {
        visitorResult.value = Resource(
            status = Status.ERROR,
            data = null,
            error = "An error occurred while loading data. Please try again later."
        )
    }
}
