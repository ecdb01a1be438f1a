/*
 * Pairs a nullable day count with a nullable message and can be serialized.
 */
package com.cyteto.jatriuser.featrental.model

import java.io.Serializable

data class RentalAvailableServicesBookingTimeUpto(
    val day: Int?,
    val message: String?,
): Serializable
