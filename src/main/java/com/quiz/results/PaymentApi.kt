/*
 * Declares the two backend calls that EnhancedMainActivity makes through its Retrofit client.
 */
package com.quiz.results

import com.quiz.results.utils.PaymentData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The payment backend at GlobalVar.baseUrl.
 */
interface PaymentApi {

    /**
     * Sends amount and merchantId as form fields, while verifyPayment sends a Gson-encoded JSON
     * body.
     */
    @FormUrlEncoded
    @POST("create-payment")
    fun createPayment(
        @Field("amount") amount: String,
        @Field("merchantId") merchantId: String
    ): Call<PaymentData>

    @POST("verify-payment")
    fun verifyPayment(@Body request: VerifyPaymentRequest): Call<VerifyPaymentResponse>
}
