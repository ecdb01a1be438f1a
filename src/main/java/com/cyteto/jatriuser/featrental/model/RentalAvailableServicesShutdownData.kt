/*
 * Groups four parts of a rental service shutdown setting, each nullable, so callers must
 * null-check every one.
 */
package com.cyteto.jatriuser.featrental.model

data class RentalAvailableServicesShutdownData(
    val booking_time_event: RentalAvailableServicesBookingTimeEvent?,
    val booking_time_upto: RentalAvailableServicesBookingTimeUpto?,
    val current_time_event: RentalAvailableServicesCurrentTimeEvent?,
    val routine_off: RentalAvailableServicesRoutineOff?
)
