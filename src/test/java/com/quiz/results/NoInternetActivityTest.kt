/*
 * Takes the offline screen through a failed retry and then a successful one, and follows the
 * started splash screen on to the main activity.
 */
package com.quiz.results

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NoInternetActivityTest {

    @Test
    fun retryStaysWhileOfflineAndReturnsToSiteOnceOnline() {
        // Points the splash screen, which starts at the end of the test, at the stub database
        // file.
        System.setProperty("firebase.data", "stubs/firebase-data.json")
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The online network info is saved so it can be restored after the offline part.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(NoInternetActivity::class.java).setup().get()
        val connecting = activity.findViewById<View>(R.id.connecting_layout)!!

        activity.findViewById<View>(R.id.btn_retry)!!.performClick()
        assertEquals(View.VISIBLE, connecting.visibility)
        // Idling two seconds passes the 1.5 second retry delay, so the network check has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, connecting.visibility)
        assertFalse(activity.isFinishing)
        // While offline, a retry only hides the connecting view and starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        activity.findViewById<View>(R.id.btn_retry)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val splashIntent = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splashIntent.component!!.className)
        assertTrue(activity.isFinishing)

        // Runs the splash screen with the intent that the retry started and expects it to open the
        // main activity.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EnhancedMainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
