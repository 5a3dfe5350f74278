/*
 * Runs SplashActivity against a database JSON file named by the firebase.data system property. A
 * readable config fills GlobalVar and opens the main activity. A forced notification permission
 * must be granted before the app goes on. Unreadable data or no network leads to the offline
 * screen.
 */
package com.quiz.results

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each call writes a new temporary file and repoints the property, so a test can change the
     * data between splash starts.
     */
    private fun database(json: String) {
        val file = folder.newFile()
        file.writeText(json)
        System.setProperty("firebase.data", file.path)
    }

    private fun startSplash(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idles the main looper so the splash screen's queued work runs before the test checks
        // what it started.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Gives null when no activity was started.
     */
    private fun nextScreen(activity: SplashActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun onlineReadsConfigAndOpensWebsite() {
        // The top-level amount is 10 and the nested US block says 20; the test expects
        // GlobalVar.amount to be 20.
        database("""{"app_config": {"website_url_alex": "https://site.test/", "base_url": "http://pay.test/",
            "contact": "https://chat.test/", "amount": "10", "payment_mode": 2, "US": {"amount": "20"}}}""")
        val activity = startSplash()

        assertEquals(EnhancedMainActivity::class.java.name, nextScreen(activity))
        assertTrue(activity.isFinishing)
        assertEquals("https://site.test/", GlobalVar.websiteUrl)
        assertEquals("http://pay.test/", GlobalVar.baseUrl)
        assertEquals("https://chat.test/", GlobalVar.contact)
        assertEquals("20", GlobalVar.amount)
        assertEquals(2, GlobalVar.paymentMode)
    }

    /**
     * Forces notifications on, checks that exactly one permission, POST_NOTIFICATIONS, was
     * requested, and feeds the given answer back through onRequestPermissionsResult.
     */
    private fun answerNotificationRequest(result: Int): SplashActivity {
        database("""{"app_config": {"website_url_alex": "https://site.test/", "base_url": "http://pay.test/",
            "force_enable_notifications": true}}""")
        val activity = startSplash()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        return activity
    }

    private fun refuseNotifications(): SplashActivity {
        val activity = answerNotificationRequest(PackageManager.PERMISSION_DENIED)
        // A refusal starts no screen; the splash screen shows a dialog instead.
        assertNull(nextScreen(activity))
        return activity
    }

    @Test
    fun forcedNotificationsGrantedGoOn() {
        val activity = answerNotificationRequest(PackageManager.PERMISSION_GRANTED)
        assertEquals(EnhancedMainActivity::class.java.name, nextScreen(activity))
    }

    @Test
    fun forcedNotificationsRefusedOpenSettingsOrExit() {
        // The positive button opens this app's notification settings and finishes the splash
        // screen. The negative button, tried on a second splash screen, finishes it without
        // starting anything.
        val activity = refuseNotifications()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(activity.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertTrue(activity.isFinishing)

        val exiting = refuseNotifications()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(exiting.isFinishing)
        assertNull(nextScreen(exiting))
    }

    @Test
    fun offlineOrUnreadableDatabaseOpensNoInternet() {
        // Text that is not JSON leads to the offline screen.
        database("{ not json")
        assertEquals(NoInternetActivity::class.java.name, nextScreen(startSplash()))

        database("""{"app_config": {"website_url_alex": "https://site.test/", "base_url": "http://pay.test/"}}""")
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A valid config with no active network also leads to the offline screen.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(NoInternetActivity::class.java.name, nextScreen(startSplash()))
    }
}
