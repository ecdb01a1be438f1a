/*
 * Immutable schedule entry that ties a departure time and boarding point name to a service id; it
 * is Serializable for Java serialization.
 */
package com.cyteto.entity.digitalticket

import java.io.Serializable

data class DigitalBusTicketScheduleApiEntity(
    val id: Int,
    val departureTime: String,
    val boardingPointName: String,
    val service_id: Int
) : Serializable
