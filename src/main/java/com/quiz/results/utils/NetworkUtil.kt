/*
 * Reports whether the device has a connected network, using the deprecated NetworkInfo API.
 */
package com.quiz.results.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * True when there is an active, connected network.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the value is null, which counts as offline.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
