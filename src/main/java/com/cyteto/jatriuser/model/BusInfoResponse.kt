/*
 * Wraps a response code, message, status and a nullable list of buses.
 */
package com.cyteto.jatriuser.model

data class BusInfoResponse(
    val code: Int,
    val message: String?,
    val status: String?,
    val vehicles: List<BusInfoModified?>?
)
