/*
 * Response envelope carrying a code, message, status and the booking list.
 */
package com.cyteto.jatriuser.model

import com.google.gson.annotations.SerializedName

data class RideHistoryModel(
    val code: Int,
    @SerializedName("history") val rideHistory: List<RideHistory>?,
    val message: String?,
    val status: String?
)
