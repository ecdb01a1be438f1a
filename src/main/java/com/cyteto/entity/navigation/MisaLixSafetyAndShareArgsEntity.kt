/*
 * Serializable, read-only set of the pickup and drop addresses plus the vehicle's brand and
 * registration.
 */
package com.cyteto.entity.navigation

import java.io.Serializable

data class MisaLixSafetyAndShareArgsEntity(
    val pickAddress: String,
    val dropAddress: String,
    val vehicleBrandName: String,
    val vehicleRegistrationNumber: String
) : Serializable
