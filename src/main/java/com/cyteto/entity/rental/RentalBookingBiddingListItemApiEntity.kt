/*
 * Holds one bid on a rental booking, nesting the bidding owner and offered vehicle beside integer
 * price, discount, service-charge and insurance fields.
 */
package com.cyteto.entity.rental

data class RentalBookingBiddingListItemApiEntity(
    var id: Int,
    var discount: Int,
    var booking_id: Int,
    var owner_id: Int,
    var rentalOwner: RentalBookingBiddingOwnerApiEntity,
    var user_service_charge: Int,
    var bidding_price: Int,
    var vehicle: RentalBookingBiddingVehicleApiEntity,
    val insuranceFee:Int
)
