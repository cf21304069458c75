package repository

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events (category, action, label, screen) into Firebase Analytics. The one MarketplaceRepository
 * of the app (the code imports it also as app.helper., app.repository., analytics., app.analytics., app.api. and
 * marketplace.); logEvent and trackEvent are one call.
 */
class MarketplaceRepository(private val analytics: FirebaseAnalytics) {
    fun logEvent(category: String, action: String, label: String, screen: String) {
        analytics.logEvent(category, Bundle().apply {
            putString("action", action)
            putString("label", label)
            putString("screen", screen)
        })
    }

    fun trackEvent(category: String, action: String, label: String, screen: String) = logEvent(category, action, label, screen)
}
