/*
 * Holds a booking's vehicle fields, including a list of photo strings.
 */
package com.cyteto.entity.rental

/**
 * Unlike its sibling entities this is not a data class, so equality is by reference.
 */
class RentalBookingDetailsVehicleApiEntity(val id: Int, val registration_number: String,
                                           val brand_name: String, val model: String,
                                           val color: String, val seat: String, val type: String,
                                           val photos: List<String>
)
