/*
 * Holds a nullable from, to and message, the same fields as the current-time event.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalAvailableServicesRoutineOff(
    val from: String?,
    val message: String?,
    val to: String?
)
