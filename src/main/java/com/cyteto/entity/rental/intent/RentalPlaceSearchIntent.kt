/*
 * Carries the pickup, drop and via locations for a rental place search, each as an address plus
 * coordinates, as a Serializable value.
 */
package com.cyteto.entity.rental.intent

import java.io.Serializable

/**
 * All fields are mutable vars with defaults, so it can be built with no arguments.
 */
data class RentalPlaceSearchIntent(
    var pickLocationAddress: String = "",
    var pickLocationLat: Double = 0.0,
    var pickLocationLng: Double = 0.0,

    var dropLocationAddress: String = "",
    var dropLocationLat: Double = 0.0,
    var dropLocationLng: Double = 0.0,

    var viaLocationAddress: String = "",
    var viaLocationLat: Double = 0.0,
    var viaLocationLng: Double = 0.0
) : Serializable
