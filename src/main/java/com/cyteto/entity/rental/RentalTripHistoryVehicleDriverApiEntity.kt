/*
 * Serializable driver id, name, mobile and avatar, none of them nullable.
 */
package com.cyteto.entity.rental

import java.io.Serializable

data class RentalTripHistoryVehicleDriverApiEntity(
    val id: Int, val name: String, val mobile: String, val avatar: String
) : Serializable
