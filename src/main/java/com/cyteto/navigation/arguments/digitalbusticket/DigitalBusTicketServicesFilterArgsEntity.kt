/*
 * Holds four sort and class filter flags, all false by default, passed between screens as a
 * Serializable argument.
 */
package com.cyteto.navigation.arguments.digitalbusticket

import java.io.Serializable

data class DigitalBusTicketServicesFilterArgsEntity(
    var isPriceLowToHigh: Boolean= false,
    var isPriceHighToLow: Boolean = false,
    var isEconomicClass: Boolean = false,
    var isBusinessClass: Boolean = false
):Serializable
