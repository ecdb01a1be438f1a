/*
 * Wraps the bid-details entity from a successful request as a BidDetailsState.
 */
package app.factory

import com.cyteto.entity.rental_return.MisaLixBidDetailsApiEntity

data class BidDetailsApiSuccess(val data: MisaLixBidDetailsApiEntity): BidDetailsState
