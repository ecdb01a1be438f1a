/*
 * Bundles the chosen vehicle, the trip locations and a note into one mutable Serializable argument
 * object.
 */
package com.cyteto.entity.navigation.rental

import java.io.Serializable

data class RentalTripRequestArgsEntity(
    var selectedVehicleInfo: RentalTripRequestVehicleInfoArgs,
    var tripRequestPlaceInfo: RentalTripRequestLocationArgs = RentalTripRequestLocationArgs(),
    var additionalNote: String = ""
) : Serializable
