/*
 * Holds one bid on a booking, with its price, charges, owner and vehicle; rating defaults to 0
 * when omitted and discount may be null.
 */
package com.cyteto.jatriuser.featrental.model

import java.io.Serializable

/**
 * Java serialization also writes owner and vehicle, so their types must be Serializable too.
 */
data class RentalBidding(
    val id: Int,
    val booking_id: Int,
    val vehicle_id: Int,
    val owner_id: Int,
    val bidding_price: Int,
    val user_service_charge: Int,
    val discount: Int?,
    val rating: Int = 0,
    val owner: RentalTripHistoryOwner,
    val vehicle: RentalTripHistoryVehicle
) : Serializable
