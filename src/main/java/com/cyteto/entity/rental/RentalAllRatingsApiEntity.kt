/*
 * Wraps a list of rating items with the response code, status and message.
 */
package com.cyteto.entity.rental

data class RentalAllRatingsApiEntity(
    val code: Int,
    val status: String,
    val message: String,
    val ratings:List<RentalAllRatingsItemApiEntity>,
)
