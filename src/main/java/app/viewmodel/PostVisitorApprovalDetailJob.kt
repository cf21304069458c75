/*
 * Posts visitor approval details for VisitorViewModel and publishes each stage to its shared
 * visitorResult: LOADING, ERROR when offline, then SUCCESS or ERROR depending on whether the
 * repository reply is null.
 */
package app.viewmodel

import app.util.Resource
import app.util.Status
import com.lordetor.klik.data.model.VisitorApprovalDetailRequest

/**
 * As an extension it runs in whatever coroutine the caller launches, and it reaches visitorRepo,
 * networkHelper and visitorResult only because they are public.
 */
suspend fun VisitorViewModel.postVisitorApprovalDetailJob(meldevioUrl: String, request: VisitorApprovalDetailRequest) {
    visitorResult.value = Resource(Status.LOADING, null, null)

    if (!networkHelper.isNetworkAvailable()) {
        visitorResult.value = Resource(
            status = Status.ERROR,
            data = null,
            error = "No internet connection. Please check your internet connection."
        )
        return
    }

    val result = visitorRepo.postVisitorApprovalDetail(meldevioUrl, request)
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
