/*
 * Pairs a list of from/to counter sets with an integer booking_time_upto_days value.
 */
package com.cyteto.entity.digitalticket

data class DigitalBusTicketFromToApiEntity (
    val from_to_data_sets: List<DigitalBusTicketFromToDataSetApiEntity>,
    val booking_time_upto_days: Int
)
