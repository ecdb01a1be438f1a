/*
 * Holds vehicle details nested in ReturnTripBiddingArgsEntity. photos defaults to an empty list,
 * but the API mapper always passes the API vehicle's photos.
 */
package com.cyteto.entity.navigation

import java.io.Serializable

data class ReturnTripBiddingVehicleArgsEntity(
    val vehicle_model: String,
    val brand_name: String,
    val type: String,
    val photos: List<String> = emptyList()
) : Serializable
