/*
 * Holds pickup, drop and via locations, each as an address with latitude and longitude, in one
 * mutable Serializable value.
 */
package com.cyteto.entity.navigation.rental

import java.io.Serializable

data class RentalTripRequestLocationPickerArgs(
    var pickLocationAddress: String,
    var pickLocationLat: Double,
    var pickLocationLng: Double,
    var dropLocationAddress: String,
    var dropLocationLat: Double,
    var dropLocationLng: Double,
    var viaLocationAddress: String,
    var viaLocationLat: Double,
    var viaLocationLng: Double,
): Serializable{
    /**
     * The no-argument constructor sets every address to an empty string and every coordinate to
     * 0.0.
     */
    constructor() : this("", 0.0, 0.0, "", 0.0,
        0.0, "", 0.0, 0.0)
}
