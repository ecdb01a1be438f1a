/*
 * Bundles four nested records into one immutable value.
 */
package com.cyteto.entity.rental

/**
 * Every part is non-null and must be supplied when constructing.
 */
data class RentalAvailableServicesShutdownDataApiEntity(
    val booking_time_event: RentalAvailableServicesBookingTimeEventApiEntity,
    val booking_time_upto: RentalAvailableServicesBookingTimeUptoApiEntity,
    val current_time_event: RentalAvailableServicesCurrentTimeEventApiEntity,
    val routine_off: RentalAvailableServicesRoutineOffApiEntity
)
