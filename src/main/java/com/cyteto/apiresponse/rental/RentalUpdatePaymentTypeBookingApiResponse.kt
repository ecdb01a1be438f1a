/*
 * Carries one booking's id, status, addresses, time and payment type; all fields nullable.
 */
package com.cyteto.apiresponse.rental

data class
RentalUpdatePaymentTypeBookingApiResponse(
    val id: Int?,
    val booking_id: String?,
    val status: String?,
    val pick_address: String?,
    val drop_address: String?,
    val date_time: String?,
    val payment_type: String?
)
