/*
 * Carries a status code, status text, message, server time, a service list that is never null, and
 * shutdown data that may be null.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalAvailableServicesApiResponse(
    val code: Int,
    val status: String,
    val current_date_time: String,
    val message: String,
    val services: List<RentalAvailableServices>,
    val shutdown_data: RentalAvailableServicesShutdownData?,

    )
