/*
 * Carries a booking's details, the status fields and a nullable payment_status flag.
 */
package com.cyteto.apiresponse.rental

data class RentalBookingDetailsApiResponse(

        val code: Int?,
        val status: String?,
        val message: String?,
        val booking: RentalBookingDetailsDataApiResponse?,
        val payment_status: Boolean?

)
