/*
 * Value record holding a trip-completion response's code, status and message.
 */
package com.cyteto.entity.rental.apientity

data class RentalTripCompleteApiEntity(
    val code: Int,
    val status: String,
    val message: String
)
