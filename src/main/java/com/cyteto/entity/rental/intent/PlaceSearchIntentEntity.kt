/*
 * Mutable holder for the pick-up, drop and via places, each stored as an address with latitude and
 * longitude, passed along as one Serializable object.
 */
package com.cyteto.entity.rental.intent

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and callers
 * can fill the vars in one place at a time.
 */
data class PlaceSearchIntentEntity(var pickLocationAddress: String="",
                                   var pickLocationLat: Double=0.00,
                                   var pickLocationLng: Double=0.00,
                                   var dropLocationAddress: String="",
                                   var dropLocationLat: Double=0.00,
                                   var dropLocationLng: Double=0.00,
                                   var viaLocationAddress: String="",
                                   var viaLocationLat: Double=0.00,
                                   var viaLocationLng: Double=0.00) : Serializable
