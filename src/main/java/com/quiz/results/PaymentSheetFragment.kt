/*
 * Builds the UPI app sheet from the host activity's paymentData, paymentAmount and upiLauncher;
 * each app button dismisses the sheet and hands one payment link to the launcher.
 */
package com.quiz.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quiz.results.databinding.FragmentPaymentSheetBinding

/**
 * Lets the user pick the UPI app for the payment that EnhancedMainActivity created.
 */
class PaymentSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPaymentSheetBinding.inflate(inflater, container, false)
        // Because of this cast, the sheet works only when hosted by EnhancedMainActivity, after
        // createPayment has set paymentData.
        val activity = requireActivity() as EnhancedMainActivity
        val data = activity.paymentData
        val launcher = activity.upiLauncher

        binding.tvAmount.text = "₹${activity.paymentAmount}"
        binding.btnGpay.visibility = if (GlobalVar.showGPay) View.VISIBLE else View.GONE

        // The sheet is dismissed before launching, so it is gone when the UPI app's result
        // returns.
        fun pay(link: String?, targetPackage: String?) {
            dismiss()
            launcher.launchRawPayment(link, targetPackage)
        }
        binding.btnGpay.setOnClickListener { pay(data?.gpay, UpiPaymentLauncher.Packages.GOOGLE_PAY) }
        binding.btnPhonePe.setOnClickListener { pay(data?.phonePe, UpiPaymentLauncher.Packages.PHONE_PE) }
        binding.btnPaytm.setOnClickListener { pay(data?.paytm, UpiPaymentLauncher.Packages.PAYTM) }
        // BHIM and the any-app button share the generic intent link; with a null package, the
        // tests expect a chooser.
        binding.btnBhim.setOnClickListener { pay(data?.intent, UpiPaymentLauncher.Packages.BHIM) }
        binding.btnOtherUpi.setOnClickListener { pay(data?.intent, null) }
        // Cancel reports to the launcher instead of launching, and the tests expect no status
        // overlay afterwards.
        binding.btnCancel.setOnClickListener {
            dismiss()
            launcher.paymentCancelled()
        }
        return binding.root
    }
}
