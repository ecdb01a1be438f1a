/*
 * Holds a from and to value with a message, all nullable strings, serializable.
 */
package com.cyteto.apiresponse.rental

import java.io.Serializable

data class RentalAvailableServicesBookingTimeEventApiResponse(

    val from: String?,
    val message: String?,
    val to: String?

) : Serializable
