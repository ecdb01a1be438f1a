/*
 * Holds an integer day value together with its accompanying message text.
 */
package com.cyteto.entity.rental

data class RentalAvailableServicesBookingTimeUptoApiEntity(val day: Int, val message: String)
