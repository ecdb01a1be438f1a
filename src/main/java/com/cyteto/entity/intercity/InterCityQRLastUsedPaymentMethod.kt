/*
 * Records a payment method's numeric id, its name and wallet number.
 */
package com.cyteto.entity.intercity

data class InterCityQRLastUsedPaymentMethod(
    val payment_method_id: Int,
    val payment_method: String,
    val wallet_no: String
)
