package com.cyteto.entity.navigation

import com.cyteto.entity.rental_return.MisaLixBookingDetailsApiEntity

fun MisaLixBookingDetailsApiEntity.toMisaLixSafetyAndShareArguments():
        MisaLixSafetyAndShareArgsEntity {
    return MisaLixSafetyAndShareArgsEntity(
        userPickAddress = user_pick_address,
        userDropAddress = user_drop_address,
        vehicleBrandName = vehicle.brand_name,
        vehicleRegistrationNumber = vehicle.registration_number,
    )
}
