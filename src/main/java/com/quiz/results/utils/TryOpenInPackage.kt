/*
 * Opens a URL with only one named app package and reports whether that app accepted it.
 */
package com.quiz.results.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

fun tryOpenInPackage(context: Context, urlString: String, packageName: String): Boolean {
    val uri = Uri.parse(urlString)
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        setPackage(packageName)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
