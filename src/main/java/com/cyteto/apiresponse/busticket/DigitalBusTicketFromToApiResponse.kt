/*
 * Pairs a non-null list of route data sets with a nullable current date-time and nullable shutdown
 * data.
 */
package com.cyteto.apiresponse.busticket

data class DigitalBusTicketFromToApiResponse(
    val current_date_time: String?,
    val from_to_data_sets: List<DigitalBusTicketFromToDataSet>,
    val shutdown_data_sets: DigitalBusTicketShutdownDataSets?
)
