/*
 * Builds UPI pay deep links, launches them through an activity-result launcher and reports
 * outcomes to onResult as UpiResult values. launchPayment and launchRawPayment both pass a Uri to
 * performLaunch. It either targets one named package after checking it is installed, or opens a
 * chooser after checking some app resolves the intent; if the check fails it reports FAILURE at
 * once with a toast. When the payment app returns, the registered callback reads the response
 * extra and parseResult maps its status field to a result. Registration happens during
 * construction, so an instance must be created before the activity reaches STARTED.
 */
package com.quiz.results

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Launches UPI payment intents and parses the result.
 *
 * Usage (in Activity):
 *
 * private val upiLauncher = UpiPaymentLauncher(this) { result ->
 *     when(result) {
 *         UpiPaymentLauncher.UpiResult.SUCCESS -> showSnackbar("Payment successful!")
 *         UpiPaymentLauncher.UpiResult.FAILURE -> showError("Payment failed.")
 *         UpiPaymentLauncher.UpiResult.SUBMITTED -> showPending("Payment under verification.")
 *         UpiPaymentLauncher.UpiResult.CANCELLED -> Unit
 *         UpiPaymentLauncher.UpiResult.PENDING_VERIFICATION -> Unit
 *     }
 * }
 *
 * upiLauncher.launchPayment(
 *     UpiPaymentLauncher.PaymentParams(
 *         vpa = "merchant@upi",
 *         name = "Merchant Name",
 *         amount = "99.00",
 *         transactionId = "ORDER123",
 *         note = "Order #123"
 *     )
 * )
 */
class UpiPaymentLauncher(
    private val activity: ComponentActivity,
    private val onResult: (UpiResult) -> Unit
) {

    enum class UpiResult {
        SUCCESS,
        FAILURE,
        SUBMITTED,
        CANCELLED,
        PENDING_VERIFICATION
    }

    /**
     * Registered as a property initializer, so it runs in the constructor; every result returned
     * by a launched activity flows into parseResult.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { intentResult ->

            val data = intentResult.data
            // A missing intent or missing extra becomes the sentinel "nothing", which parseResult
            // reports as CANCELLED, so a return with no reply counts as a cancellation.
            val response = data
                ?.getStringExtra("response")
                ?: "nothing"

            parseResult(intentResult.resultCode, response)
        }

    /**
     * Launch UPI payment.
     */
    fun launchPayment(
        params: PaymentParams,
        targetPackage: String? = null
    ) {
        val uri = Uri.Builder()
            .scheme("upi")
            .authority("pay")
            .appendQueryParameter(
                "pa",
                params.vpa
            )
            .appendQueryParameter(
                "pn",
                params.name
            )
            .appendQueryParameter(
                "tr",
                params.transactionId
            )
            .appendQueryParameter(
                "tn",
                params.note
            )
            .appendQueryParameter(
                "am",
                params.amount
            )
            .appendQueryParameter(
                "cu",
                "INR"
            )
            .build()

        performLaunch(
            uri,
            targetPackage
        )
    }

    /**
     * Launch raw UPI deep link.
     */
    fun launchRawPayment(
        uriString: String?,
        targetPackage: String? = null
    ) {
        // Null or empty links only show a toast; onResult is not called here, unlike the failing
        // paths in performLaunch.
        if (uriString.isNullOrEmpty()) {
            Toast.makeText(
                activity,
                "Payment link not found for this app",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val uri = Uri.parse(uriString)

        performLaunch(
            uri,
            targetPackage
        )
    }

    private fun performLaunch(
        uri: Uri,
        targetPackage: String?
    ) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            uri
        )

        if (targetPackage != null) {
            intent.setPackage(targetPackage)

            // setPackage is applied before this check; an uninstalled target yields FAILURE
            // immediately instead of an attempted launch.
            if (isAppInstalled(targetPackage)) {
                launcher.launch(intent)
            } else {
                onResult(UpiResult.FAILURE)

                Toast.makeText(
                    activity,
                    "App not installed",
                    Toast.LENGTH_SHORT
                ).show()
            }

        } else {
            val chooser = Intent.createChooser(
                intent,
                "Pay with..."
            )

            // Resolves the plain intent rather than the chooser, because a chooser intent itself
            // always has a handler and would hide the case where no UPI app exists.
            if (intent.resolveActivity(
                    activity.packageManager
                ) != null
            ) {
                launcher.launch(chooser)
            } else {
                onResult(UpiResult.FAILURE)

                Toast.makeText(
                    activity,
                    "No UPI app found",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Reports a cancelled payment.
     */
    fun paymentCancelled() {
        // Forwards CANCELLED straight to onResult without involving the launcher.
        onResult(UpiResult.CANCELLED)
    }

    private fun isAppInstalled(
        packageName: String
    ): Boolean {

        // getPackageInfo with flags 0 only probes whether the package exists;
        // NameNotFoundException is taken as the not-installed signal.
        return try {
            activity.packageManager
                .getPackageInfo(
                    packageName,
                    0
                )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun parseResult(
        resultCode: Int,
        response: String?
    ) {

        if (response == null || response == "nothing") {
            onResult(UpiResult.CANCELLED)
            return
        }

        var status = ""

        // Scans &-separated key=value pairs for a status key in any case; for example
        // "txnId=abc&Status=SUCCESS&responseCode=00" gives "success". A later status pair
        // overwrites an earlier one, and a value containing = keeps only its first piece.
        response.split("&").forEach { param ->
            val parts = param.split("=")

            if (parts.size >= 2 &&
                parts[0].lowercase() == "status"
            ) {
                status = parts[1].lowercase()
            }
        }

        // Only "success", "failed" and "submitted" map directly; any other value, including
        // "failure" or the empty string left when no status key was found, falls back to
        // SUBMITTED.
        when (status) {

            "success" ->
                onResult(
                    UpiResult.SUCCESS
                )

            "failed" ->
                onResult(
                    UpiResult.FAILURE
                )

            "submitted" ->
                onResult(
                    UpiResult.SUBMITTED
                )

            else ->
                onResult(
                    UpiResult.SUBMITTED
                )
        }
    }

    // ---------------------------------------------------
    // Payment Models
    // ---------------------------------------------------

    data class PaymentParams(
        val vpa: String,
        val name: String,
        val amount: String,
        val transactionId: String,
        val note: String
    )

    // ---------------------------------------------------
    // Known UPI Package IDs
    // ---------------------------------------------------

    object Packages {

        /**
         * Package names meant for the targetPackage argument of the launch methods.
         */
        const val GOOGLE_PAY =
            "com.google.android.apps.nbu.paisa.user"

        const val PHONE_PE =
            "com.phonepe.app"

        const val PAYTM =
            "net.one97.paytm"

        const val BHIM =
            "in.org.npci.upiapp"
    }
}
