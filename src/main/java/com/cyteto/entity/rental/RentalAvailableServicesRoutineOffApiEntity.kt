/*
 * Stores from and to strings with a message, all required and non-null.
 */
package com.cyteto.entity.rental

data class RentalAvailableServicesRoutineOffApiEntity(
    val from: String, val to: String, val message: String
)
