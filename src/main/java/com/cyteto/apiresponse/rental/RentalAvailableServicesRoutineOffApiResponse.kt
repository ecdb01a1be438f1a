/*
 * Carries nullable from and to strings and a message, with no Serializable marker.
 */
package com.cyteto.apiresponse.rental

data class RentalAvailableServicesRoutineOffApiResponse(
	val from: String?,
	val to: String?,
	val message: String?
)
