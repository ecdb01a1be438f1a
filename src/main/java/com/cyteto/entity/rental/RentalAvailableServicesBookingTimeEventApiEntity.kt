/*
 * Holds a from and to time string pair plus an accompanying message.
 */
package com.cyteto.entity.rental

data class RentalAvailableServicesBookingTimeEventApiEntity(
    val from: String,
    val to: String,
    val message: String,
)
