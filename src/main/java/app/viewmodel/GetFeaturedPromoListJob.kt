/*
 * Fetches the featured promo list for PromoListViewModel and reports progress through state:
 * LOADING first, then SUCCESS with the repository response, or ERROR when offline or when the
 * repository returns null.
 */
package app.viewmodel

import app.util.Resource
import app.util.Status

suspend fun PromoListViewModel.getFeaturedPromoListJob(meldevioUrl: String) {
    state.value = Resource(Status.LOADING, null, null)
    if (networkHelper.isConnected()) {
        val response = promoListRepo.callFeaturedPromoApi(meldevioUrl)

        if (response != null) {
            state.value = Resource(Status.SUCCESS, response, null)
        } else {
            state.value = Resource(Status.ERROR, null, "Error loading data. Please try again later.")
        }
    } else {
        state.value = Resource(Status.ERROR, null, "No internet connection")
    }

}
