/*
 * Response shape for a stoppage list: result code, message, status and optional stoppages.
 */
package com.cyteto.jatriuser.model

data class VehicleStoppage(
    val code: Int,
    val message: String?,
    val status: String?,
    val stoppages: List<VehicleStoppageData>?
)
