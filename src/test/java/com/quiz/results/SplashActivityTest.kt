package com.quiz.results

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun database(json: String) {
        val file = folder.newFile()
        file.writeText(json)
        System.setProperty("firebase.data", file.path)
    }

    @Test
    fun onlineReadsConfigAndOpensWebsite() {
        database("""{"app_config": {"website_url_alex": "https://site.test/", "base_url": "http://pay.test/",
            "contact": "https://chat.test/", "amount": "10", "payment_mode": 2, "US": {"amount": "20"}}}""")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(EnhancedMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals("https://site.test/", GlobalVar.websiteUrl)
        assertEquals("http://pay.test/", GlobalVar.baseUrl)
        assertEquals("20", GlobalVar.amount)
        assertEquals(2, GlobalVar.paymentMode)
    }
}
