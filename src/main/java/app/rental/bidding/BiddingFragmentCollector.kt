// Renders the bidding screen: kind 0 its state (status, insurance fee, the bids), kind 1 its events (a failed
// refresh), kind 2 the countdown's ticks.
package app.rental.bidding

import android.view.View
import app.policy.BidStatusChanged
import com.cyteto.biding.RentalBiddingFragment
import kotlinx.coroutines.flow.FlowCollector

class BiddingFragmentCollector(private val fragment: RentalBiddingFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            0 -> when (value) {
                is BidStatusChanged -> {
                    binding.titleMedium.text = fragment.getString(
                        if (value.status == "WAITING") com.cyteto.jatriuser.R.string.rental_bidding_waiting_for_owner
                        else com.cyteto.jatriuser.R.string.rental_bidding_in_progress
                    )
                    binding.customLayout.s(false)
                }
                is InsuranceFeeChanged -> binding.imageBanner.visibility = if (value.insuranceFee > 0) View.VISIBLE else View.GONE
                is BidEmptyState -> {
                    fragment.adapter.submitList(emptyList())
                    binding.dateBinding.root.visibility = View.VISIBLE
                    binding.groupContent.visibility = View.GONE
                }
                is BidListChanged -> {
                    fragment.adapter.submitList(value.bidList)
                    binding.dateBinding.root.visibility = View.GONE
                    binding.groupContent.visibility = View.VISIBLE
                }
            }
            1 -> when (value) {
                is BidRefreshRequest -> binding.customLayout.s(false)
                is BidActionFailed -> fragment.showSnackbar(value.message)
            }
            else -> if (value is TimerTickData) binding.textOne.text = value.time
        }
    }
}
