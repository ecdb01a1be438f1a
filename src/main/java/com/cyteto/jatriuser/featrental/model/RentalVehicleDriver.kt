/*
 * Immutable driver record whose four fields are all required and non-null.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalVehicleDriver(
    val id: Int,
    val name: String,
    val mobile: String,
    val avatar: String
)
