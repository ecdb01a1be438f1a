/*
 * Describes the owner attached to a bid; rating falls back to 0.0 when a constructor call omits
 * it.
 */
package com.cyteto.entity.rental

data class RentalBookingBiddingOwnerApiEntity(
    val id: Int,
    val name: String,
    val mobile: String,
    val avatar: String,
    val address: String,
    val rating: Double = 0.0,
    val vaccinated: Int,
    val need_verification: Int,
    val status: String,
    val approved_at:String
)
