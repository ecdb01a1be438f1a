/*
 * Wraps one live-tracking reply, with Gson filling vehicle from the JSON key "vehicle".
 */
package com.cyteto.jatriuser.model

import com.google.gson.annotations.SerializedName

data class VehicleLiveTracking(
    val code: Int,
    val message: String?,
    val status: String?,

    @SerializedName("vehicle")
    val vehicle: VehicleLiveTrackingData
)
