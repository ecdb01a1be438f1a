/*
 * Data class holding a booking's service type fields, compared by value.
 */
package com.cyteto.entity.rental

data class RentalBookingDetailsServiceTypeApiEntity(val id: Int, val name: String,
                                                    val description: String, val logo: String

)
