/*
 * Groups the service list with shutdown data, the current date-time string and a flag for whether
 * digital payment is enabled.
 */
package com.cyteto.entity.rental

data class RentalAvailableServicesApiEntity(
    val services: List<RentalAvailableServiceListItemApiEntity>,
    val shutdown_data: RentalAvailableServicesShutdownDataApiEntity,
    val current_date_time: String,
    val digital_payment_status:Boolean,
)
