/*
 * Packs a rental booking's summary (status, amount, three addresses, vehicle and date) into a
 * Serializable argument object. Two mappers build it, one from full booking details and one from a
 * trip-history entry. Both copy the same fields in the same positional order.
 */
package com.cyteto.entity.navigation.rental

import com.cyteto.entity.rental.RentalBookingDetailsApiEntity
import com.cyteto.entity.rental.RentalTripHistoryBookingApiEntity
import java.io.Serializable

/**
 * Unlike RentalVehicleDetailsArguments, vehicle_photos is non-null, so every source must supply a
 * list.
 */
data class RentalWelneLiaArguments(
    val id: Int,
    val booking_id: String,
    val status: String,
    val sub_total_amount: Int,
    val pick_address: String,
    val via_address: String,
    val drop_address: String,
    val vehicle_photos: List<String>,
    val vehicle_model: String,
    val vehicle_registration_number: String,
    val date_time: String
): Serializable

fun RentalBookingDetailsApiEntity.toRentalWelneLiaArguments(): RentalWelneLiaArguments {
    return RentalWelneLiaArguments(
        this.id,
        this.booking_id,
        this.status,
        this.sub_total_amount,
        this.pick_address,
        this.via_address,
        this.drop_address,
        this.vehicle.photos,
        this.vehicle.model,
        this.vehicle.registration_number,
        this.date_time
    )
}

/**
 * Matches the booking-details mapper field for field, so either source yields interchangeable
 * arguments.
 */
fun RentalTripHistoryBookingApiEntity.toRentalWelneLiaArguments(): RentalWelneLiaArguments {
    return RentalWelneLiaArguments(
        this.id,
        this.booking_id,
        this.status,
        this.sub_total_amount,
        this.pick_address,
        this.via_address,
        this.drop_address,
        this.vehicle.photos,
        this.vehicle.model,
        this.vehicle.registration_number,
        this.date_time
    )
}
