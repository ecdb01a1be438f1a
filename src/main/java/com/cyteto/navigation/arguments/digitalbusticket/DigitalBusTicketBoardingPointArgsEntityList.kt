/*
 * Carries a list of boarding points as one Serializable object, so it can be put in a Bundle.
 */
package com.cyteto.navigation.arguments.digitalbusticket

import com.cyteto.entity.digitalticket.DigitalBusTicketBoardingApiEntity
import java.io.Serializable

data class DigitalBusTicketBoardingPointArgsEntityList(
    val digitalBusTicketBoardingPointList: List<DigitalBusTicketBoardingApiEntity>
) : Serializable
