/*
 * Carries a tracking reply with its id, code, message, status and optional vehicle list.
 */
package com.cyteto.jatriuser.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills vehicleList from the JSON key vehicles.
 */
data class TrackingAvailableVehicle(
    val tracking_id: Long,
    val code: Int,
    val message: String?,
    val status: String?,
    @SerializedName("vehicles")
    val vehicleList: List<TrackingAvailableVehicleList>?

)
