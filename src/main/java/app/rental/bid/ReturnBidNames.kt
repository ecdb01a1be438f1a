// The bid screen's states under the names its collector reads (the loading state, the booking a bid made), and the
// trip's arguments as the helpers read them.
package app.rental.bid

import com.cyteto.bid.MisaLixBidSubmissionFragment
import com.cyteto.entity.navigation.ReturnTripBiddingArgsEntity

typealias BidLoadingState = BidSubmissionLoading

typealias BidSubmitSuccess = BidToBookingApiSuccess

fun MisaLixBidSubmissionFragment.getTripArgs(): ReturnTripBiddingArgsEntity = tripArgs
