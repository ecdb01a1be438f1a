/*
 * Carries a list of departure schedules as one Serializable object, so it can be put in a Bundle.
 */
package com.cyteto.navigation.arguments.digitalbusticket

import com.cyteto.entity.digitalticket.DigitalBusTicketScheduleApiEntity
import java.io.Serializable

data class DigitalBusTicketDepartureTimeArgsEntityList(
    val digitalBusTicketDepartureTimeList: List<DigitalBusTicketScheduleApiEntity>
) : Serializable
