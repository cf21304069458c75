/*
 * Records a visitor's agreement to visit for VisitorViewModel by launching a coroutine in
 * viewModelScope. Loading is posted first, and the connectivity check can end the coroutine before
 * visitorRepo is called. Otherwise the repository's reply is posted as success.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.util.Resource
import com.lordetor.klik.data.model.VisitorAgreeToVisitRequest
import kotlinx.coroutines.launch

/**
 * Results go to visitorResult, not state. A null repository result is reported as a generic
 * error.
 */
fun VisitorViewModel.postVisitorAgreeToVisit(
    userId: String,
    request: VisitorAgreeToVisitRequest
) = viewModelScope.launch {
    visitorResult.postValue(Resource.loading())
    // postValue keeps only the latest pending value, so an observer may receive this error without
    // ever seeing the loading value.
    if (!networkHelper.isConnected()) {
        visitorResult.postValue(
            Resource.error(
                null,
                "No internet connection. Please check your internet connection."
            )
        )
        return@launch
    }

    val visitorArgeeToVisitList = visitorRepo.postVisitorAgreeToVisit(userId, request)
    visitorResult.postValue(
        if (visitorArgeeToVisitList != null) {
            Resource.success(visitorArgeeToVisitList)
        } else {
            Resource.error(null, "An error occurred while loading data. Please try again later.")
        }
    )

}
