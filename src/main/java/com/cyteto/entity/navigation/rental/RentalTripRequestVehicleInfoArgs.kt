/*
 * Holds a vehicle's id, name, seat capacity and logo in one immutable Serializable value.
 */
package com.cyteto.entity.navigation.rental

import java.io.Serializable

data class RentalTripRequestVehicleInfoArgs(
    val vehicleId: Int,
    val vehicleName: String,
    val vehicleSeatCapacity: String,
    val vehicleLogo: String
): Serializable
