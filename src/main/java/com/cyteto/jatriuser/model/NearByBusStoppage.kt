/*
 * Holds a stoppage id and nullable name with code, message and status.
 */
package com.cyteto.jatriuser.model

data class NearByBusStoppage(
    val code: Int,
    val message: String?,
    val status: String?,
    val stoppage_id: Int,
    val stoppage_name: String?
)
