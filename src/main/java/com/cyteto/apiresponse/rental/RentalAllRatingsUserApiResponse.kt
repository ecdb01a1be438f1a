/*
 * Holds a user's id, first name and image, each nullable.
 */
package com.cyteto.apiresponse.rental

data class RentalAllRatingsUserApiResponse(
    val id : Int?,
    val first_name : String?,
    val image : String?
)
