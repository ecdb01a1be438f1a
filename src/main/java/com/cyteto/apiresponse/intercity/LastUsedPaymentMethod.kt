/*
 * Nullable payment method id, name and wallet number; data class supplies equality.
 */
package com.cyteto.apiresponse.intercity

data class LastUsedPaymentMethod(
    val payment_method_id: Int?,
    val payment_method: String?,
    val wallet_no: String?
)
