/*
 * Holds the pick, drop and via stops, each as an address plus coordinates; every field is mutable
 * and defaults to empty text or 0.0.
 */
package com.cyteto.entity.navigation.rental

import java.io.Serializable

data class RentalTripRequestLocationArgs(
    var pickLocationAddress : String = "",
    var pickLocationLatitude : Double = 0.0,
    var pickLocationLongitude : Double = 0.0,

    var dropLocationAddress : String = "",
    var dropLocationLatitude : Double = 0.0,
    var dropLocationLongitude : Double = 0.0,

    var viaLocationAddress : String = "",
    var viaLocationLatitude : Double = 0.0,
    var viaLocationLongitude : Double = 0.0,
) : Serializable {

}
