/*
 * Holds the inputs of a booking request as mutable fields; numberOfSeats is stored as a String.
 */
package com.cyteto.navigation.arguments.digitalbusticket

data class DigitalBusTicketRequestBookingArgsData(
    var fromLocation: String,
    var toLocation: String,
    var date: String,
    var busTypeCondition: String,
    var numberOfSeats: String
)
