/*
 * Holds one rental booking as immutable values, and implementing Serializable lets the whole
 * object go through Java serialization.
 */
package com.cyteto.entity.rental

import java.io.Serializable

/**
 * Only via_address and return_date_time may be null; is_round is an Int rather than a Boolean, and
 * every amount is a whole Int.
 */
data class RentalRequestBookingEntity(
    val id: Int,
    val booking_id: String,
    val user_id: Int,
    val service_type_id: Int,
    val status: String,
    val pick_address: String,
    val via_address: String?,
    val drop_address: String,
    val estimate_distance: Double,
    val date_time: String,
    val type: String,
    val return_date_time: String?,
    val is_round: Int,
    val otp: Int,
    val bidding_price: Int,
    val user_commission: Int,
    val owner_commission: Int,
    val discount: Int,
    val sub_total_amount: Int,
    val available_time: Int,
    val waiting_time: Int,
): Serializable
