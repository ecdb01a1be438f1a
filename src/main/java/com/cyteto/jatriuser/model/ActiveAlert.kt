/*
 * Holds an alert result: an integer code, nullable message and status, and a list of vehicles.
 */
package com.cyteto.jatriuser.model

data class ActiveAlert(
    val code: Int,
    val message: String?,
    val status: String?,
    val vehicles: List<ActiveAlertVehicle>
)
