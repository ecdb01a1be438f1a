/*
 * Describes one vehicle with its owner id and photos; implementing Serializable lets instances be
 * serialized.
 */
package com.cyteto.apiresponse.rental

import java.io.Serializable

data class RentalVehicle (
    val id: Int?,
    val registration_number: String?,
    val brand_name: String?,
    val model: String?,
    val color: String?,
    val seat: String?,
    val type: String?,
    val owner_id: Int?,
    val photos: String?
): Serializable
