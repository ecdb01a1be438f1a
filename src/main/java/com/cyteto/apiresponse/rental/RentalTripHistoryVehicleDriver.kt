/*
 * Serializable record of an id, name, mobile and avatar, each allowed null.
 */
package com.cyteto.apiresponse.rental

import java.io.Serializable

data class RentalTripHistoryVehicleDriver(
    val id: Int?,
    val name: String?,
    val mobile: String?,
    val avatar: String?
) : Serializable
