package app.rental.bid

import request.BidSubmitParams
import com.cyteto.bid.MisaLixBidSubmissionViewModel

class BidSubmitAction(
    private val viewModel: MisaLixBidSubmissionViewModel,
    private val bidParams: BidSubmitParams
) {
    /**
     * Suspends until the repository flow completes, and each result reaches onSubmitResult in
     * emission order.
     */
    suspend operator fun invoke() {
        // The second argument selects which result handler the collector runs.
        viewModel.repository.execute(bidParams)
            .collect { viewModel.onSubmitResult(it) }
    }
}
