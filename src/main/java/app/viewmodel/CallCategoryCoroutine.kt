/*
 * Fetches category data for MarketPlaceViewModel and reports each stage through its state: loading
 * first, then an error when offline, success with the repository result, or an error when that
 * result is null.
 */
package app.viewmodel

import app.util.Resource
import com.lordetor.klik.data.model.CategoryRequest

suspend fun MarketPlaceViewModel.CallCategoryCoroutine(klikToken: String, request: CategoryRequest) {

    state.postValue(Resource.loading(null))

    if (!networkHelper.isNetworkConnected()) {
        state.postValue(Resource.error("No internet connection", null))
        return
    }

    val categoryResult = marketPlaceRepository.callCategory(klikToken, request)

    if (categoryResult != null) {
        state.postValue(Resource.success(categoryResult))
    } else {
        state.postValue(Resource.error("Error loading data. Please try again later.", null))
    }

}
