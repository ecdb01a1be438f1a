/*
 * Holds a vehicle driver's id, name, mobile and avatar, all nullable.
 */
package com.cyteto.apiresponse.rental

data class RentalBookingVehicleDriver (
    val id: Int?,
    val name: String?,
    val mobile: String?,
    val avatar: String?
)
