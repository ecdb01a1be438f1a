/*
 * Holds one bid on a rental booking: booking, owner and vehicle ids, whole-number price, discount
 * and charge amounts, cancellation details, plus nested owner and vehicle records.
 */
package com.cyteto.entity.rental

import java.io.Serializable

data class RentalBookingBiddingListApiEntity(
    var id: Int,
    var booking_id: Int,
    var owner_id: Int,
    var vehicle_id: Int,
    var bidding_price: Int,
    var discount: Int,
    var user_service_charge: Int,
    var cancel_by: String,
    var cancellation_cause: String,
    var rentalOwner: RentalOwnerApiEntity,
    var vehicle: RentalVehicleApiEntity,
): Serializable
