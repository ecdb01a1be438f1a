/*
 * Carries a status code, status, message and current time alongside payment offers, saved payment
 * methods and the last used method; both lists are declared non-null, unlike every other field.
 */
package com.cyteto.apiresponse.intercity

data class InterCityOfferAndPaymentInfoApiResponse(
    val code: Int?,
    val current_time: String?,
    val last_used_payment_method: LastUsedPaymentMethod?,
    val message: String?,
    val payment_offers: List<PaymentOffer>,
    val saved_payment_methods: List<SavedPaymentMethod>,
    val status: String?
)
