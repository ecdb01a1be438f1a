/*
 * Carries a pickup and a drop-off place, each as address text plus latitude and longitude, in one
 * Serializable value.
 */
package com.cyteto.entity.navigation

import java.io.Serializable

/**
 * Every field has a default (empty text or 0.0), so an instance can be built empty and filled in
 * later through its var properties.
 */
data class ReturnTripPlaceSearchIntentEntity(
    var pickLocationAddress: String = "",
    var pickLocationLat: Double = 0.0,
    var pickLocationLng: Double = 0.0,
    var dropLocationAddress: String = "",
    var dropLocationLat: Double = 0.0,
    var dropLocationLng: Double = 0.0
) : Serializable
