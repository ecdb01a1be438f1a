/*
 * Holds a driver's id, name, mobile and avatar, all required and non-null, as Serializable.
 */
package com.cyteto.jatriuser.featrental.model

import java.io.Serializable

data class RentalTripHistoryVehicleDriver(
    val id: Int,
    val name: String,
    val mobile: String,
    val avatar: String
):Serializable
