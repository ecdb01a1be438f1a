/*
 * Carries a booking's payment details: fare, fee, payable amount, expiry and current times, and
 * booking information, with every field a string except the booking information list.
 */
package com.cyteto.entity.intercity

data class PaymentDetailsEntity (
    val booking_id: String,
    val booking_information: List<InterCityBookingInformation>,
    val convenience_fee: String,
    val description: String,
    val fare: String,
    val gateway_expired_at: String,
    val identifier: String,
    val information: String,
    val partner_code: String,
    val payable: String,
    val product_code: String,
    val user_expired_at: String,
    val current_time: String,
    val user_type: String
)
