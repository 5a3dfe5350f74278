/*
 * Request body carrying the transaction id of a payment to verify.
 */
package com.quiz.results

data class VerifyPaymentRequest(
    val transaction_id: String
)
