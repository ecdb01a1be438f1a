/*
 * Carries a nullable day count and message, and is Java Serializable.
 */
package com.cyteto.apiresponse.rental

import java.io.Serializable

data class RentalAvailableServicesBookingTimeUptoApiResponse(
	val day: Int?,
	val message: String?
) : Serializable
