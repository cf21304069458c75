package util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a network connection. The one NetworkHelper of the app (the code imports it also as
 * app.helper., app.network. and app.util.); its three method names are one check.
 */
class NetworkHelper(private val context: Context) {
    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun isConnected() = isNetworkAvailable()

    fun isNetworkConnected() = isNetworkAvailable()
}
