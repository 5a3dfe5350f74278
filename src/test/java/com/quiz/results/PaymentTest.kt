/*
 * Drives the payment flow against a local PaymentBackend. The splash screen reads a config whose
 * base_url points at the backend, and a bridge call creates a payment. The sheet or QR page then
 * takes over, and simulated UPI app answers and gateway notices decide what verification reports.
 * Retrofit callbacks are posted to the main looper, so waitFor keeps idling it while the real HTTP
 * calls complete.
 */
package com.quiz.results

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quiz.results.utils.PaymentData
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import payment.PaymentBackend
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val backend = PaymentBackend(0)
    private lateinit var activity: EnhancedMainActivity

    @After
    fun stopBackend() = backend.stop()

    /** Starts the app as the launcher does, with base_url at the backend stand-in, and opens the site. */
    private fun openSite(paymentMode: Int = 1, showGpay: Boolean = true, port: Int = backend.port()) {
        // The config goes into a temporary file named by the firebase.data property; base_url uses
        // the given port, which defaults to the backend's.
        val data = folder.newFile()
        data.writeText("""{"app_config": {"website_url_alex": "https://site.test/", "base_url": "http://localhost:$port/",
            "contact": "https://chat.test/support", "payment_mode": $paymentMode, "showGpay": $showGpay,
            "amount": "40", "merchantId": "M1"}}""")
        System.setProperty("firebase.data", data.path)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The main activity is built from the intent the splash screen started, once idling has
        // let the splash screen finish its work.
        activity = Robolectric.buildActivity(EnhancedMainActivity::class.java, shadowOf(splash).nextStartedActivityForResult.intent)
            .setup().get()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 5000 ms, sleeping 10 ms and idling the main looper each round so that
        // posted callbacks run; the final assert fails the test if the condition never held.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    private fun view(id: Int) = activity.findViewById<View>(id)!!

    /** What the website's JavaScript calls. */
    private fun websiteStartsPayment(amount: String) =
        (shadowOf(activity.findViewById<WebView>(R.id.webview)!!).getJavascriptInterface("Android")
            as EnhancedMainActivity.PaymentInterface).startPayment(amount)

    /** The website asks for a payment; returns the sheet, once the backend has created it. */
    private fun startPayment(amount: String): View {
        shadowOf(Looper.getMainLooper()).idle()
        websiteStartsPayment(amount)
        // The sheet appears only after the backend's create-payment reply has arrived.
        waitFor { activity.supportFragmentManager.findFragmentByTag("payment_sheet") != null }
        return (activity.supportFragmentManager.findFragmentByTag("payment_sheet") as DialogFragment).requireView()
    }

    /**
     * Registers a package so that the app counts as installed.
     */
    private fun install(packageName: String) =
        shadowOf(activity.packageManager).installPackage(PackageInfo().also { it.packageName = packageName })

    /** The UPI app answers; the sheet's link went to it. */
    private fun upiAppAnswers(status: String): Intent {
        // Takes the last intent launched for a result, which the sheet sent to the UPI app, and
        // answers it with RESULT_OK and a response extra such as Status=SUCCESS.
        val launched = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, Intent().putExtra("response", "Status=$status"))
        return launched
    }

    private fun gatewayNotice(reference: String) {
        // Posts merchantReferenceId as a form body to the backend's /notify path and expects HTTP
        // 200.
        val connection = URL("http://localhost:${backend.port()}/notify").openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { it.write("merchantReferenceId=$reference".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    private fun visible(id: Int) = view(id).visibility == View.VISIBLE

    @Test
    fun sheetPaymentIsPaidOnlyAfterTheGatewayNotice() {
        openSite()
        install(UpiPaymentLauncher.Packages.PHONE_PE)
        // A blank amount falls back to the config's amount, so the sheet shows ₹40.
        val sheet = startPayment("")
        assertEquals("₹40", sheet.findViewById<TextView>(R.id.tvAmount)!!.text.toString())
        sheet.findViewById<View>(R.id.btnPhonePe)!!.performClick()
        // The notice arrives before the app answers, so the verification that SUCCESS triggers
        // finds the payment paid.
        gatewayNotice(activity.paymentData!!.merchantReferenceId!!)
        val launched = upiAppAnswers("SUCCESS")
        assertEquals(UpiPaymentLauncher.Packages.PHONE_PE, launched.`package`)
        // The PhonePe button must launch PhonePe's package with the phonePe link from the created
        // payment.
        assertEquals(activity.paymentData!!.phonePe, launched.dataString)
        waitFor { visible(R.id.payment_status_con) }
        assertTrue(visible(R.id.successAnim) && !visible(R.id.failedAnim))
        assertTrue((view(R.id.payment_success_text) as TextView).text.contains("₹40"))

        // The second payment gets no notice, so even though the app says SUBMITTED, verification
        // reports a failure.
        startPayment("75").findViewById<View>(R.id.btnPhonePe)!!.performClick()
        upiAppAnswers("SUBMITTED")
        waitFor { visible(R.id.failedAnim) }
        assertTrue(!visible(R.id.successAnim) && visible(R.id.payment_failed_text))
    }

    @Test
    fun eachSheetButtonOpensItsAppWithItsLink() {
        // GPay is hidden here, yet its listener still runs when the button is clicked from code.
        openSite(showGpay = false)
        val buttons = listOf(Triple(R.id.btnGpay, UpiPaymentLauncher.Packages.GOOGLE_PAY, PaymentData::gpay),
            Triple(R.id.btnPhonePe, UpiPaymentLauncher.Packages.PHONE_PE, PaymentData::phonePe),
            Triple(R.id.btnPaytm, UpiPaymentLauncher.Packages.PAYTM, PaymentData::paytm),
            Triple(R.id.btnBhim, UpiPaymentLauncher.Packages.BHIM, PaymentData::intent))
        // Each button, once its app is installed, must launch that package with its own link; BHIM
        // uses the generic intent link.
        for ((button, app, link) in buttons) {
            install(app)
            val sheet = startPayment("10")
            if (button == R.id.btnGpay) assertEquals(View.GONE, sheet.findViewById<View>(button)!!.visibility)
            sheet.findViewById<View>(button)!!.performClick()
            val launched = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(app, launched.`package`)
            assertEquals(link(activity.paymentData!!), launched.dataString)
        }

        // A registered app that handles upi links gives the any-app button something to offer.
        val upiApp = ComponentName("com.upi.app", "com.upi.app.Pay")
        shadowOf(activity.packageManager).addActivityIfNotPresent(upiApp)
        shadowOf(activity.packageManager).addIntentFilterForActivity(upiApp,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("upi") })
        startPayment("10").findViewById<View>(R.id.btnOtherUpi)!!.performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an intent that has the generic link and no package.
        val target = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(activity.paymentData!!.intent, target.dataString)
        assertNull(target.`package`)
    }

    @Test
    fun qrPageShowsAndClosingItVerifies() {
        openSite(paymentMode = 2)
        websiteStartsPayment("60")
        waitFor { visible(R.id.fordPaymentCon) }
        val qr = activity.paymentData!!.dynamicQR!!
        assertEquals(qr, shadowOf(activity.findViewById<WebView>(R.id.forPayWebView)!!).lastLoadedUrl)
        // The dynamic QR link points back at the backend's /qr path with a upi parameter.
        assertTrue(qr.startsWith("http://localhost:${backend.port()}/qr?upi=upi"))

        gatewayNotice(activity.paymentData!!.merchantReferenceId!!)
        // Closing the QR page hides it and starts verification, and the notice just before makes
        // the result a success.
        view(R.id.paymentCloseBtn).performClick()
        assertEquals(View.GONE, view(R.id.fordPaymentCon).visibility)
        waitFor { visible(R.id.successAnim) }
    }

    @Test
    fun cancelMissingLinkAbsentAppAndNoUpiAppEndAsTheySay() {
        openSite()
        startPayment("10").findViewById<View>(R.id.btnCancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("payment_sheet"))
        assertEquals(View.GONE, view(R.id.payment_status_con).visibility)

        // Clearing the Paytm link and showing a fresh sheet by hand tests the missing-link case
        // without a new backend call.
        activity.paymentData = activity.paymentData!!.copy(paytm = null)
        install(UpiPaymentLauncher.Packages.PAYTM)
        PaymentSheetFragment().show(activity.supportFragmentManager, "payment_sheet")
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("payment_sheet") as DialogFragment).requireView()
            .findViewById<View>(R.id.btnPaytm)!!.performClick()
        // A missing link only shows a toast: there is no status overlay and nothing is launched.
        assertEquals("Payment link not found for this app", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, view(R.id.payment_status_con).visibility)
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // GPay was never installed in this test, so its button shows a toast and the failed
        // status.
        startPayment("10").findViewById<View>(R.id.btnGpay)!!.performClick()
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast())
        assertTrue(visible(R.id.failedAnim))

        // No app handles upi links here, so the any-app button shows a toast and launches nothing.
        startPayment("10").findViewById<View>(R.id.btnOtherUpi)!!.performClick()
        assertEquals("No UPI app found", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun unreachableBackendKeepsTheCardWithContactAndClose() {
        openSite(paymentMode = 2)
        websiteStartsPayment("60")
        waitFor { visible(R.id.fordPaymentCon) }
        // With the backend stopped, closing the QR page shows the card, and the failed
        // verification hides only the card's loading part.
        backend.stop()
        view(R.id.paymentCloseBtn).performClick()
        assertTrue(visible(R.id.progCard))
        waitFor { !visible(R.id.prog_loading_con) }
        assertTrue(visible(R.id.progCard))

        // The contact button first targets WhatsApp with the contact link.
        view(R.id.progContactBtn).performClick()
        val whatsapp = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", whatsapp.`package`)
        assertEquals("https://chat.test/support", whatsapp.dataString)

        // With activity checks on and a browser registered for https, the test expects the next
        // click to use a plain view intent with no package.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val browser = ComponentName("com.browser", "com.browser.Open")
        shadowOf(activity.packageManager).addActivityIfNotPresent(browser)
        shadowOf(activity.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        view(R.id.progContactBtn).performClick()
        val other = shadowOf(activity).nextStartedActivity
        assertNull(other.`package`)
        assertEquals("https://chat.test/support", other.dataString)

        view(R.id.progCloseBtn).performClick()
        assertEquals(View.GONE, view(R.id.progCard).visibility)

        // With the backend stopped, a new payment request fails and shows the could-not-start
        // toast.
        websiteStartsPayment("60")
        waitFor { ShadowToast.getTextOfLatestToast() == "Could not start the payment" }
    }
}
