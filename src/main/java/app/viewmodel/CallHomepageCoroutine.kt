package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.HomepageRequest

/**
 * Fetches homepage data for MarketPlaceViewModel through its repository, posting loading to state
 * before anything else.
 */
suspend fun MarketPlaceViewModel.CallHomepageCoroutine(klikToken: String, request: HomepageRequest) {

    state.postValue(Resource.loading(null))

    // Without a connection the repository is never called, so observers see loading and then this
    // error.
    if (!networkHelper.isNetworkConnected()) {
        state.postValue(Resource.error("No internet connection", null))
        return
    }

    val homepageResult = marketPlaceRepository.callHomepage(klikToken, request)

    if (homepageResult != null) {
        state.postValue(Resource.success(homepageResult))
    } else {
        state.postValue(Resource.error("Error loading data. Please try again later.", null))
    }

}
