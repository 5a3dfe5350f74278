/*
 * Checks that the main activity loads GlobalVar.websiteUrl with JavaScript and DOM storage
 * enabled, toggles the loading view from its WebView client, and handles back presses through the
 * page history.
 */
package com.quiz.results

import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EnhancedMainActivityTest {

    @Test
    fun loadsSiteShowsLoadingAndWalksHistoryBack() {
        // This is set before building, because onCreate loads this URL.
        GlobalVar.websiteUrl = "https://site.test/"
        val activity = Robolectric.buildActivity(EnhancedMainActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webview)!!
        val web = shadowOf(webView)
        assertEquals("https://site.test/", web.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.domStorageEnabled)

        val progress = activity.findViewById<View>(R.id.progress_con)!!
        // The client callbacks are called by hand to drive the loading view.
        web.webViewClient.onPageStarted(webView, "https://site.test/", null)
        assertEquals(View.VISIBLE, progress.visibility)
        web.webViewClient.onPageFinished(webView, "https://site.test/")
        assertEquals(View.GONE, progress.visibility)

        // With two history entries, the first back press goes back once and keeps the activity;
        // with one entry left, the second press finishes it.
        web.pushEntryToHistory("https://site.test/")
        web.pushEntryToHistory("https://site.test/results")
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
