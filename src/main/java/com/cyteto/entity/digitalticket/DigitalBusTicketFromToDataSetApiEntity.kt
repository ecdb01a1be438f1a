/*
 * Maps one fromCounter string to a list of toCounter strings.
 */
package com.cyteto.entity.digitalticket

data class DigitalBusTicketFromToDataSetApiEntity (
    val fromCounter: String,
    val toCounter: List<String>
)
