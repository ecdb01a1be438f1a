/*
 * Holds nullable from and to strings plus a message; not Serializable.
 */
package com.cyteto.apiresponse.rental

data class RentalAvailableServicesCurrentTimeEventApiResponse(
    val from: String?,
    val to: String?,
    val message: String?,
)
