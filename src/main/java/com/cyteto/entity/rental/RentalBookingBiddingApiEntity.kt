/*
 * Pairs one booking record with a list of bid entries.
 */
package com.cyteto.entity.rental

data class RentalBookingBiddingApiEntity(val booking: RentalBiddingBookingApiEntity,
                                         val bid_list: List<RentalBookingBiddingListItemApiEntity>)
