/*
 * Carries seven nullable string fields as one immutable value, with data-class equality and copy.
 */
package com.quiz.results.utils

data class PaymentData(
    val intent: String?,
    val phonePe: String?,
    val paytm: String?,
    val gpay: String?,
    val dynamicQR: String?,
    val paygicReferenceId: String?,
    val merchantReferenceId: String?
)
