package app.helper

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events (category, action, label, screen) into Firebase Analytics. The one MarketplaceRepository
 * of the app; its callers log through trackEvent, some first as logEvent.
 */
class MarketplaceRepository(private val analytics: FirebaseAnalytics) {
    fun trackEvent(category: String, action: String, label: String, screen: String) {
        analytics.logEvent(category, Bundle().apply {
            putString("action", action)
            putString("label", label)
            putString("screen", screen)
        })
    }

    fun logEvent(category: String, action: String, label: String, screen: String) = trackEvent(category, action, label, screen)
}
