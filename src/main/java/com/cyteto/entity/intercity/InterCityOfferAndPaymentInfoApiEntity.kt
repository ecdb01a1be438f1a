/*
 * Bundles a response code, message, status and current time with the last used payment method, a
 * list of payment offers and a list of saved payment methods, all non-null.
 */
package com.cyteto.entity.intercity

data class InterCityOfferAndPaymentInfoApiEntity(
    val code: Int,
    val message: String,
    val status: String,
    val current_time: String,
    val last_used_payment_method: InterCityQRLastUsedPaymentMethod,
    val payment_offers: List<InterCityQRPaymentOffer>,
    val saved_payment_methods: List<SavedPaymentMethod>
)
