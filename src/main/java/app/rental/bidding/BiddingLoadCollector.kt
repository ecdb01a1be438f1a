/*
 * Suspend callback that builds a BiddingStateReducer with code 3 and passes it to the `a` call on
 * the view model's dataStore result for the stored request.
 */
package app.rental.bidding

import app.rental.data.CancelTripParams
import com.cyteto.biding.RentalBiddingViewModel

class BiddingLoadCollector(
    private val viewModel: RentalBiddingViewModel,
    private val request: CancelTripParams
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.dataStore(request).a(BiddingStateReducer(viewModel, 3))
    }
}
