/*
 * Holds one ongoing bidding's id, booking id, status, pick and drop addresses and date-time as a
 * Java-serializable value.
 */
package com.cyteto.entity.rental

import java.io.Serializable

data class OnGoingBiddingApiEntity(
    val id: Int,
    val booking_id: String,
    val status: String,
    val pick_address: String,
    val drop_address: String,
    val date_time: String
) : Serializable
