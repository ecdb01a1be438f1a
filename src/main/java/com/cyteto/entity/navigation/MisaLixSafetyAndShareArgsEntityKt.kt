/*
 * Flattens a booking-details response into the four display fields MisaLixSafetyAndShareArgsEntity
 * carries: pick and drop addresses, vehicle brand and registration number.
 */
package com.cyteto.entity.navigation

import com.cyteto.entity.rental_return.MisaLixBookingDetailsApiEntity

fun MisaLixBookingDetailsApiEntity.toMisaLixSafetyAndShareArguments():
        MisaLixSafetyAndShareArgsEntity {
    return MisaLixSafetyAndShareArgsEntity(
        pickAddress = user_pick_address,
        dropAddress = user_drop_address,
        vehicleBrandName = vehicle.brand_name,
        vehicleRegistrationNumber = vehicle.registration_number,
    )
}
