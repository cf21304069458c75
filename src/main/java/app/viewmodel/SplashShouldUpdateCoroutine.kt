/*
 * Queries callForceUpdateApi on the splash repository and posts loading, then success with its
 * answer or an error, to state.
 */
package app.viewmodel

import app.util.Resource

suspend fun SplashViewModel.SplashShouldUpdateCoroutine() {

        state.postValue(Resource.loading(null))

        if (!networkHelper.isNetworkConnected()) {
            state.postValue(Resource.error("No internet connection", null))
            return
        }

        // Both arguments are fixed: the platform string and 26 turned into the text "26".
        val result = splashRepository.callForceUpdateApi("android", 26.toString())

        if (result != null) {
            state.postValue(Resource.success(result))
        } else {
            // A null result gets a version-specific message here instead of the generic retry
            // text.
            state.postValue(Resource.error("Unable to get latest app version.", null))
        }

}
