/*
 * Response model for payment verification; Gson maps transaction_id onto transactionId.
 */
package com.quiz.results

import com.google.gson.annotations.SerializedName

data class VerifyPaymentResponse(
    val amount: String,

    @SerializedName("transaction_id")
    val transactionId: String,

    val status: Boolean
)
