/*
 * Packs a rental vehicle and its partner into one Serializable argument object, built by either of
 * two extension functions: one from a bidding list item, one from full booking details. Both pass
 * values by position, so their order must match the constructor.
 */
package com.cyteto.entity.navigation.rental

import com.cyteto.entity.rental.RentalBookingBiddingListItemApiEntity
import com.cyteto.entity.rental.RentalBookingDetailsApiEntity
import java.io.Serializable

data class RentalVehicleDetailsArguments(
    val id: Int,
    val booking_id: Int,
    val partner_id: Int,
    val vehicle_photos: List<String>?,
    val vehicle_brand_name: String,
    val vehicle_model: String,
    val vehicle_registration_number: String,
    val vehicle_seat: String,
    val vehicle_color: String,
    val vehicle_type: String,
    val partner_rating: Double,
    val partner_vaccinated: Int
): Serializable

/**
 * The partner id comes from owner_id, and rating and vaccination come from rentalOwner; id and
 * booking_id are copied from the list item itself.
 */
fun RentalBookingBiddingListItemApiEntity.toRentalVehicleDetailsArguments(): RentalVehicleDetailsArguments {
    return RentalVehicleDetailsArguments(
        this.id,
        this.booking_id,
        this.owner_id,
        this.vehicle.photos,
        this.vehicle.brand_name,
        this.vehicle.model,
        this.vehicle.registration_number,
        this.vehicle.seat,
        this.vehicle.color,
        this.vehicle.type,
        this.rentalOwner.rating,
        this.rentalOwner.vaccinated
    )
}

fun RentalBookingDetailsApiEntity.toRentalVehicleDetailsArguments(): RentalVehicleDetailsArguments {
    // Here id is taken from the nested vehicle rather than the booking, and booking_id is always
    // passed as 0.
    return RentalVehicleDetailsArguments(
        this.vehicle.id,
        0,
        this.owner.id,
        this.vehicle.photos,
        this.vehicle.brand_name,
        this.vehicle.model,
        this.vehicle.registration_number,
        this.vehicle.seat,
        this.vehicle.color,
        this.vehicle.type,
        this.owner.rating,
        this.owner.vaccinated
    )
}
