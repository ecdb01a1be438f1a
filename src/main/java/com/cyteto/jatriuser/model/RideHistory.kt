/*
 * Holds one booking record from a ride history response: fare amounts, payment and settlement
 * flags, the boarding and drop-off stoppages and the ride and vehicle it used.
 */
package com.cyteto.jatriuser.model

import java.io.Serializable

/**
 * Serializable lets a whole record be written as one object, but Java serialization then also
 * needs any non-null FromStoppage, ToStoppage and RideWithVehicle to be Serializable, or it throws
 * NotSerializableException.
 */
data class RideHistory(
    val amount: Int,
    val booking_id: String?,
    val booking_type: String?,
    val created_at: String?,
    val discount_amount: Int,
    val from_stoppage: FromStoppage?,
    val from_stoppage_id: Int,
    val id: Int,
    val is_settled: Int,
    val paid: Int,
    val paid_amount: Int,
    val payment_method: String?,
    val provider_commission: Int,
    val quantity: Int,
    val ride_id: Int,
    val ride_with_vehicle: RideWithVehicle?,
    val serial: Int,
    val status: Int,
    val to_stoppage: ToStoppage?,
    val to_stoppage_id: Int,
    val transaction_id: String?,
    val updated_at: String?,
    val user_commission: Int,
    val user_id: Int
): Serializable
