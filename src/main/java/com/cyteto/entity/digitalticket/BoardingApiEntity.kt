/*
 * Data holder for a service's boarding point, with coordinates as doubles and an integer status.
 */
package com.cyteto.entity.digitalticket

data class BoardingApiEntity(
    val created_at: String,
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val service_id: Int,
    val status: Int,
    val stoppage: String,
    val updated_at: String
)
