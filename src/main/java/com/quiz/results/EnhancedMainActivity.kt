/*
 * Hosts the website in a WebView and runs the payments that page scripts request through the
 * bridge named Android. A request creates a payment on the backend and stores the reply in
 * paymentData. It then shows either the QR page or PaymentSheetFragment, which reads paymentData
 * and paymentAmount and launches a UPI app through upiLauncher. The launcher's result, or closing
 * the QR page, leads to verifyPayment, and the backend's answer there decides what
 * showPaymentStatus shows. GlobalVar must already hold the site URL, base URL, mode and merchant
 * id, because the first page load and the Retrofit client read them.
 */
package com.quiz.results

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.quiz.results.databinding.EnhancedMainActivityBinding
import com.quiz.results.utils.PaymentData
import com.quiz.results.utils.StatusBarUtil
import com.quiz.results.utils.tryOpenInPackage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EnhancedMainActivity : AppCompatActivity() {
    private lateinit var binding: EnhancedMainActivityBinding

    companion object {
        /**
         * The value of GlobalVar.paymentMode that selects the QR page; any other value opens the
         * bottom sheet.
         */
        private const val PAYMENT_MODE_QR = 2
        private const val STATUS_DURATION = 3000L
    }

    /**
     * These are public because PaymentSheetFragment and the tests read them; createPayment sets
     * both, and verifyPayment reads the merchant reference from paymentData.
     */
    var paymentData: PaymentData? = null
    var paymentAmount = ""

    /**
     * SUCCESS, SUBMITTED and PENDING_VERIFICATION all go to the backend check, so a UPI app's own
     * claim never shows success by itself. FAILURE shows the failed status at once, and CANCELLED
     * shows nothing.
     */
    val upiLauncher = UpiPaymentLauncher(this) { result ->
        when (result) {
            UpiPaymentLauncher.UpiResult.SUCCESS,
            UpiPaymentLauncher.UpiResult.SUBMITTED,
            UpiPaymentLauncher.UpiResult.PENDING_VERIFICATION -> verifyPayment()
            UpiPaymentLauncher.UpiResult.FAILURE -> showPaymentStatus(false)
            UpiPaymentLauncher.UpiResult.CANCELLED -> Unit
        }
    }

    /**
     * Created on first use, so it reads GlobalVar.baseUrl when the first payment starts rather
     * than when the activity is built. The executor posts every callback to the main thread, which
     * lets the callbacks below touch views.
     */
    private val paymentApi: PaymentApi by lazy {
        val mainHandler = Handler(Looper.getMainLooper())
        Retrofit.Builder()
            .baseUrl(GlobalVar.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { mainHandler.post(it) }
            .build()
            .create(PaymentApi::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.configureStatusBar(this)
        binding = EnhancedMainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The client and the bridge are set up before loadUrl so that the first page already has
        // them; a JavaScript interface added later is seen only after a new page load.
        setupWebView()
        setupPaymentViews()
        setupBackButton()
        binding.webview.loadUrl(GlobalVar.websiteUrl)
    }

    private fun setupWebView() {
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.progressCon.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.progressCon.visibility = View.GONE
            }
        }
        binding.webview.addJavascriptInterface(PaymentInterface(), "Android")
    }

    /**
     * Called by the website's JavaScript as Android.startPayment(amount).
     */
    inner class PaymentInterface {
        @JavascriptInterface
        fun startPayment(amount: String?) {
            // Bridge calls arrive off the main thread, so the work moves to the main thread before
            // any view is touched. A null or blank amount falls back to GlobalVar.amount: with an
            // amount of 40 in the config, startPayment("") charges 40.
            runOnUiThread { createPayment(if (amount.isNullOrBlank()) GlobalVar.amount else amount) }
        }
    }

    private fun setupPaymentViews() {
        binding.paymentCloseBtn.setOnClickListener {
            // The QR path gets no result from a UPI app, so closing the QR page is the point where
            // it checks the backend.
            binding.fordPaymentCon.visibility = View.GONE
            verifyPayment()
        }
        binding.progContactBtn.setOnClickListener {
            // The link is tried in WhatsApp first; only when that returns false does a plain view
            // intent let any matching app open it.
            if (!tryOpenInPackage(this, GlobalVar.contact, "com.whatsapp")) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(GlobalVar.contact)))
            }
        }
        binding.progCloseBtn.setOnClickListener { binding.progCard.visibility = View.GONE }
    }

    private fun createPayment(amount: String) {
        paymentAmount = amount
        paymentApi.createPayment(amount, GlobalVar.merchantId).enqueue(object : Callback<PaymentData> {
            override fun onResponse(call: Call<PaymentData>, response: Response<PaymentData>) {
                // A reply without a body, such as an error status, takes the failure path and its
                // toast.
                val data = response.body() ?: return onFailure(call, Exception("HTTP ${response.code()}"))
                paymentData = data
                if (GlobalVar.paymentMode == PAYMENT_MODE_QR) {
                    binding.fordPaymentCon.visibility = View.VISIBLE
                    binding.forPayWebView.loadUrl(data.dynamicQR.orEmpty())
                } else {
                    PaymentSheetFragment().show(supportFragmentManager, "payment_sheet")
                }
            }

            override fun onFailure(call: Call<PaymentData>, t: Throwable) {
                Toast.makeText(this@EnhancedMainActivity, "Could not start the payment", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun verifyPayment() {
        val reference = paymentData?.merchantReferenceId.orEmpty()
        binding.progCard.visibility = View.VISIBLE
        binding.progLoadingCon.visibility = View.VISIBLE
        // With no paymentData, the reference sent is empty. The card and its loading part show
        // until an answer arrives.
        paymentApi.verifyPayment(VerifyPaymentRequest(reference)).enqueue(object : Callback<VerifyPaymentResponse> {
            override fun onResponse(call: Call<VerifyPaymentResponse>, response: Response<VerifyPaymentResponse>) {
                // Only a parsed answer hides the whole card; a missing body goes to onFailure,
                // which leaves the card with its contact and close buttons.
                val result = response.body() ?: return onFailure(call, Exception("HTTP ${response.code()}"))
                binding.progCard.visibility = View.GONE
                showPaymentStatus(result.status)
            }

            // The card stays, so the user can contact support or close it.
            override fun onFailure(call: Call<VerifyPaymentResponse>, t: Throwable) {
                binding.progLoadingCon.visibility = View.GONE
            }
        })
    }

    private fun showPaymentStatus(success: Boolean) {
        // One animation-and-text pair shows and the other hides; for example, false makes
        // failedAnim and the failed text visible and hides both success views.
        val successVisibility = if (success) View.VISIBLE else View.GONE
        val failedVisibility = if (success) View.GONE else View.VISIBLE
        binding.successAnim.visibility = successVisibility
        binding.paymentSuccessText.visibility = successVisibility
        binding.failedAnim.visibility = failedVisibility
        binding.paymentFailedText.visibility = failedVisibility
        binding.paymentSuccessText.text = "Payment of ₹$paymentAmount successful"
        binding.paymentFailedText.text = "Payment failed"
        binding.paymentStatusCon.visibility = View.VISIBLE
        // The overlay hides itself after 3000 ms, and only a success reloads the site.
        binding.paymentStatusCon.postDelayed({ binding.paymentStatusCon.visibility = View.GONE }, STATUS_DURATION)
        if (success) {
            binding.webview.reload()
        }
    }

    private fun setupBackButton() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back walks the WebView history first and finishes the activity only when there
                // is nothing left to go back to.
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    finish()
                }
            }
        })
    }
}
