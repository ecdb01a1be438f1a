/*
 * Wraps the service list with shutdown data, the current date-time and a digital payment flag.
 */
package com.cyteto.apiresponse.rental

/**
 * Only services is declared non-nullable; every other field may be null.
 */
data class RentalAvailableServicesApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?,
    val services: List<RentalAvailableServiceListApiResponse>,
    val shutdown_data: RentalAvailableServicesShutdownDataApiResponse?,
    val current_date_time : String?,
    val digital_payment_status : Boolean?

)
