/*
 * Holds a from/to string window with a message, all nullable, and can be serialized.
 */
package com.cyteto.jatriuser.featrental.model

import java.io.Serializable

data class RentalAvailableServicesBookingTimeEvent(
    val from: String?,
    val message: String?,
    val to: String?,
): Serializable
