/*
 * Holds a place suggestion's text, id, optional secondary text and coordinates; type defaults to
 * "api".
 */
package com.cyteto.entity.rental.apientity

data class PlaceAutoCompleteEntity(
    val description: String,
    val place_id: String,
    val secondary_text: String?,
    val lat: Double,
    val lng: Double,
    val type: String = "api"
)
