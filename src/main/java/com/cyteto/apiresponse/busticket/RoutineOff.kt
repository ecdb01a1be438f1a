/*
 * Holds a from and to pair plus a message, all nullable strings.
 */
package com.cyteto.apiresponse.busticket

data class RoutineOff(
    val from: String?,
    val message: String?,
    val to: String?
)
