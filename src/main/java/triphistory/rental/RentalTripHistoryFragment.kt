/*
 * Shows the rental trip history as a list. The view model's state flow is collected on the view
 * lifecycle, and each state drives the refresh spinner and the adapter's list. User gestures go
 * back to the view model as actions: pull-to-refresh sends ResetAction and the scroll listener
 * sends LoadMoreAction. A submitted review result is passed to a second action object.
 */
package triphistory.rental

import androidx.fragment.app.viewModels
import androidx.lifecycle.W_2
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson as l_2
import app.rental.bidding.RentalActionHandler
import com.cyteto.entity.rental.RentalTripHistoryBookingApiEntity
import com.cyteto.triphistory.rentaltrip.RentalTripHistoryViewModel
import databinding.RentalTripHistoryBinding
import com.cyteto.jatriuser.util.autoCleared
import javax.inject.Inject
import kotlinx.coroutines.launch
import recycler.attachListener
import typeface.FontHolder.setupRecyclerView as setup

class RentalTripHistoryFragment : BindingFragment<RentalTripHistoryBinding>() {

    val viewModel: RentalTripHistoryViewModel by viewModels()

    var adapter: RentalTripHistoryAdapter by autoCleared()

    @Inject
    lateinit var gson: l_2

    @Inject
    lateinit var imageBaseUrl: String

    override fun createBinding(): RentalTripHistoryBinding {
        return RentalTripHistoryBinding.inflate(layoutInflater)
    }

    override fun onBindingCreated() {
        val owner = viewLifecycleOwner
        val state = viewModel.state
        owner.lifecycleScope.launch {
            W_2.j(owner) {
                // Each emitted state replaces the whole list shown and the spinner flag.
                state.collect { renderState(binding, it) }
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.onAction(ResetAction)
        }

        // The rate callback ignores its second argument and casts the item, so any item that is
        // not a RentalTripHistoryBookingApiEntity throws ClassCastException.
        adapter = RentalTripHistoryAdapter(
            imageBaseUrl,
            RentalTripHistoryAction(this, 0),
            RentalActionHandler { item, _ -> rateTrip(item as RentalTripHistoryBookingApiEntity) }
        )

        setup(requireContext(), binding.recyclerViewTripHistory, adapter)
        // The scroll listener asks for the next page through the view model rather than loading
        // data itself.
        binding.recyclerViewTripHistory.attachListener { viewModel.onAction(LoadMoreAction) }

        // Observes only if a result named "isReviewSubmitted" exists, and hands each value to an
        // action built with kind 1.
        findResult<Boolean>("isReviewSubmitted")?.observe(viewLifecycleOwner) { isReviewSubmitted ->
            RentalTripHistoryAction(this, 1)(isReviewSubmitted)
        }

    }

    private fun renderState(binding: RentalTripHistoryBinding, state: RentalTripHistoryState) {
        binding.swipeRefreshLayout.isRefreshing = state.isRefreshing
        // Trips come from the state, so the list stays empty until the view model fills
        // tripHistories.
        adapter.submitList(state.trips.tripHistories)
    }
}
