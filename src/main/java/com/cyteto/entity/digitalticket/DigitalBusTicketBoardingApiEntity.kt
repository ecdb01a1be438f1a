/*
 * Immutable record of one boarding stop, holding its name, stoppage text, coordinates, status and
 * owning service id.
 */
package com.cyteto.entity.digitalticket

import java.io.Serializable

/**
 * Serializable lets instances go through Java object serialization.
 */
data class DigitalBusTicketBoardingApiEntity(
    val created_at: String,
    val stoppage: String,
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val service_id: Int,
    val status: Int,
    val updated_at: String,
    val from: String
) : Serializable
