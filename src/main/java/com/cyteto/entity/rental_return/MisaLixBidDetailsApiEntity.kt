/*
 * Immutable record of a bid's id, prices, pick and drop addresses, and its nested booking.
 */
package com.cyteto.entity.rental_return

data class MisaLixBidDetailsApiEntity (
    val id: Int,
    val bidding_price: Int,
    val user_service_charge: Int,
    val user_pick_address: String,
    val user_drop_address: String,
    val booking: MisaLixBidDetailsBookingApiEntity
)
