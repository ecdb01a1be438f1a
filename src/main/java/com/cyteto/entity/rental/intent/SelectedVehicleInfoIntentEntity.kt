/*
 * Bundles a selected vehicle's id, title, image and capacity into one Serializable value.
 */
package com.cyteto.entity.rental.intent

import java.io.Serializable

data class SelectedVehicleInfoIntentEntity(
    val vehicleId: Int,
    val vehicleTitle : String,
    val vehicleImage : String,
    val vehicleCapacity : String
) : Serializable
