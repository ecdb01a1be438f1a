/*
 * Groups a code, status and message with a list of TrackingVehicleStoppageList entries.
 */
package com.cyteto.jatriuser.model

data class TrackingVehicleStoppage(
    val code: Int,
    val status: String,
    val message: String,
    val stoppages: List<TrackingVehicleStoppageList>
)
