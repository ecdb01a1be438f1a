/*
 * Pairs a nullable origin counter with a non-null list of destination counters.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketFromToDataSet(
    val from_counter: String?,
    val to_counter: List<String>
)
