/*
 * Groups five nullable shutdown rule objects, one per field, so any missing part arrives as null.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketShutdownDataSets(
    val booking_time_before: BookingTimeBefore?,
    val booking_time_event: BookingTimeEvent?,
    val booking_time_upto: BookingTimeUpto?,
    val current_time_event: CurrentTimeEvent?,
    val routine_off: RoutineOff?
)
