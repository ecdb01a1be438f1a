/*
 * Maps a RentalTripRequestLocationArgs onto a new RentalTripRequestLocationPickerArgs, copying one
 * field into each slot.
 */
@file:JvmName("RentalTripRequestLocationPickerArgsKt")

package com.cyteto.entity.navigation.rental

fun RentalTripRequestLocationArgs.rentalTripRequestLocationPickerArgs(): RentalTripRequestLocationPickerArgs{
    // The arguments are positional, so they must keep the constructor's order: pickup, then drop,
    // then via, each as address, latitude, longitude.
    return RentalTripRequestLocationPickerArgs(pickLocationAddress, pickLocationLatitude, pickLocationLongitude,
        dropLocationAddress, dropLocationLatitude, dropLocationLongitude,
        viaLocationAddress, viaLocationLatitude, viaLocationLongitude)
}
