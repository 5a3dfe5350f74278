package com.quiz.results

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start (README): opens the launcher activity as the launcher does, with the Firebase data that
 * the system property firebase.data names (stubs/firebase-data.json), follows each screen it starts,
 * then prints where it ended and saves a picture of that screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            activity = open(shadowOf(activity).nextStartedActivity ?: break)
        }
        println("Screen: ${activity.javaClass.simpleName}")
        activity.findViewById<WebView>(R.id.webview)?.let { println("Web view URL: ${shadowOf(it).lastLoadedUrl}") }
        println("Config: websiteUrl=${GlobalVar.websiteUrl} baseUrl=${GlobalVar.baseUrl} contact=${GlobalVar.contact}" +
            " paymentMode=${GlobalVar.paymentMode} showGPay=${GlobalVar.showGPay} amount=${GlobalVar.amount}" +
            " merchantId=${GlobalVar.merchantId}")

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start.png")
    }
}
