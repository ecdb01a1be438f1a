/*
 * Immutable record of one rental vehicle with its owner and photo list; implementing Serializable
 * lets Java serialization carry it.
 */
package com.cyteto.entity.rental

import java.io.Serializable

/**
 * This is not a data class, so equals compares identity rather than field values.
 */
class RentalVehicleApiEntity(
    val id: Int,
    val service_type_id: String,
    val registration_number: String,
    val brand_name: String,
    val model: String,
    val color: String,
    val seat: String,
    val type: String,
    val status: String,
    val photos: List<String>,
    val remarks: String,
    val owner_id: Int
) : Serializable
