package com.quiz.results

/**
 * App-wide settings, filled by SplashActivity from the remote config.
 */
object GlobalVar {
    var websiteUrl = ""
    var baseUrl = ""
    var contact = ""
    var paymentMode = 1
    var showGPay = true
    var amount = ""
    var merchantId = ""
}
