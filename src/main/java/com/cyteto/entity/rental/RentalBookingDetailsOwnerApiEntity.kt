/*
 * Value holder for a booking owner's fields, where rating defaults to 0.0 if omitted.
 */
package com.cyteto.entity.rental

data class RentalBookingDetailsOwnerApiEntity(val id: Int, val name: String,
        val mobile: String, val avatar: String, val rating: Double = 0.0, val vaccinated: Int

)
