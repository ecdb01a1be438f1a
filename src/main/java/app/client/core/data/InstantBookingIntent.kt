package app.client.core.data

import java.io.Serializable

/** The route the ticketing home chose, and its fare, for the instant booking screen. */
data class InstantBookingIntent(
    val fare: String,
    val pickLocation: String,
    val dropLocation: String,
    val passengerQuantity: Int,
    val availableTotalPass: Int,
    val pickStoppageId: Int,
    val dropStoppageId: Int,
    val busId: Int
) : Serializable
