/*
 * Builds rental trip request arguments from three API shapes and from location-picker arguments,
 * and resets the via stop. Booking details and trip history copy the vehicle, all locations and
 * the comment, while an available-service item fills only the vehicle.
 */
@file:JvmName("RentalTripRequestArgsEntityKt")

package com.cyteto.entity.navigation.rental

import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity
import com.cyteto.entity.rental.RentalBookingDetailsApiEntity
import com.cyteto.entity.rental.RentalTripHistoryBookingApiEntity

/**
 * Vehicle data comes from the nested service_type, and its description goes into
 * vehicleSeatCapacity. All nine location fields are copied one to one, and comment becomes the
 * note.
 */
fun RentalBookingDetailsApiEntity.toRentalTripRequestArgsEntity(): RentalTripRequestArgsEntity {
    return RentalTripRequestArgsEntity(
        selectedVehicleInfo = RentalTripRequestVehicleInfoArgs(
            vehicleId = service_type.id,
            vehicleName = service_type.name,
            vehicleSeatCapacity = service_type.description,
            vehicleLogo = service_type.logo
        ),
        tripRequestPlaceInfo = RentalTripRequestLocationArgs(
            pickLocationAddress = pick_address,
            pickLocationLatitude = pick_latitude,
            pickLocationLongitude = pick_longitude,
            dropLocationAddress = drop_address,
            dropLocationLatitude = drop_latitude,
            dropLocationLongitude = drop_longitude,
            viaLocationAddress = via_address,
            viaLocationLatitude = via_latitude,
            viaLocationLongitude = via_longitude
        ),
        additionalNote = comment
    )
}

/**
 * Uses the same field mapping as the booking-details version, applied to a trip-history booking,
 * so equal source values give equal arguments.
 */
fun RentalTripHistoryBookingApiEntity.toRentalTripRequestArgsEntity(): RentalTripRequestArgsEntity {
    return RentalTripRequestArgsEntity(
        selectedVehicleInfo = RentalTripRequestVehicleInfoArgs(
            vehicleId = service_type.id,
            vehicleName = service_type.name,
            vehicleSeatCapacity = service_type.description,
            vehicleLogo = service_type.logo
        ),
        tripRequestPlaceInfo = RentalTripRequestLocationArgs(
            pickLocationAddress = pick_address,
            pickLocationLatitude = pick_latitude,
            pickLocationLongitude = pick_longitude,
            dropLocationAddress = drop_address,
            dropLocationLatitude = drop_latitude,
            dropLocationLongitude = drop_longitude,
            viaLocationAddress = via_address,
            viaLocationLatitude = via_latitude,
            viaLocationLongitude = via_longitude
        ),
        additionalNote = comment
    )
}

/**
 * Only the vehicle is set here, so place info falls back to the default empty location and the
 * note to an empty string.
 */
fun RentalAvailableServiceListItemApiEntity.rentalTripRequestFragmentArgument(): RentalTripRequestArgsEntity {
    return RentalTripRequestArgsEntity(
        selectedVehicleInfo = RentalTripRequestVehicleInfoArgs(
            vehicleId = id,
            vehicleName = name,
            vehicleSeatCapacity = description,
            vehicleLogo = logo
        )
    )
}

/**
 * Maps the picker's Lat and Lng fields onto the Latitude and Longitude names, keeping pick, drop
 * and via in the same slots.
 */
fun RentalTripRequestLocationPickerArgs.rentalTripRequestLocationArgs(): RentalTripRequestLocationArgs {
    return RentalTripRequestLocationArgs(
        pickLocationAddress = pickLocationAddress,
        pickLocationLatitude = pickLocationLat,
        pickLocationLongitude = pickLocationLng,
        dropLocationAddress = dropLocationAddress,
        dropLocationLatitude = dropLocationLat,
        dropLocationLongitude = dropLocationLng,
        viaLocationAddress = viaLocationAddress,
        viaLocationLatitude = viaLocationLat,
        viaLocationLongitude = viaLocationLng
    )
}

/**
 * Mutates the receiver rather than copying it and returns the same instance, so every holder of
 * this object sees the via stop reset to the constructor defaults: an empty address and 0.0
 * coordinates.
 */
fun RentalTripRequestLocationArgs.clearViaLocation(): RentalTripRequestLocationArgs {
    this.viaLocationAddress = ""
    this.viaLocationLatitude = 0.0
    this.viaLocationLongitude = 0.0
    return this
}
