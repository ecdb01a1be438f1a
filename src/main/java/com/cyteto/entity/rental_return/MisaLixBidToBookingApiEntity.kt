/*
 * Holds only an id; unlike the bid details record, nothing is nested here.
 */
package com.cyteto.entity.rental_return

data class MisaLixBidToBookingApiEntity (
    val id: Int
)
