/*
 * Holds from and to strings plus a message; equality compares all three.
 */
package com.cyteto.entity.rental

data class RentalAvailableServicesCurrentTimeEventApiEntity(
    val from: String, val to: String, val message: String
)
