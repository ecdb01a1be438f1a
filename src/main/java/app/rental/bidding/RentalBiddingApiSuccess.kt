/*
 * Bidding state holding a mutable list of bid entities.
 */
package app.rental.bidding

import com.cyteto.entity.rental.RentalBookingBiddingListItemApiEntity

data class RentalBiddingApiSuccess(val bidList: MutableList<RentalBookingBiddingListItemApiEntity>) :
    BiddingState
