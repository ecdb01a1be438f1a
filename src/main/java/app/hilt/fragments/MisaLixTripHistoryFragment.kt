package app.hilt.fragments

import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted

import com.google.gson.Gson
import com.cyteto.entity.navigation.toMisaLixWelneLiaArguments
import com.cyteto.triphistory.R

import javax.inject.Inject

import kotlinx.coroutines.launch

import autoclear.autoClearedValue

import common.getNavigationResult
import common.navigate
import common.onLoadMore
import common.swipeToRetry

import databinding.RentalReturnTripHistoryBinding

import encoding.urlEncode

class MisaLixTripHistoryFragment : HiltBaseFragment<RentalReturnTripHistoryBinding>() {

    private val viewModel by viewModels<MisaLixTripHistoryViewModel>()

    private var adapter by autoClearedValue<MisaLixTripHistoryAdapter>()

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var imageBaseUrl: String

    override fun createBinding() = RentalReturnTripHistoryBinding.inflate(layoutInflater)

    override fun initViews() {
        val tripHistoryState = viewModel.state
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.whenStarted {
                tripHistoryState.collect { state ->
                    if (state is TripHistoryList) {
                        adapter.submitList(state.data)
                    }
                }
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            requestRefresh()
        }
        adapter = MisaLixTripHistoryAdapter(
            imageBaseUrl = imageBaseUrl,
            onBookingIdClick = { bookingId ->
                navigate(getString(R.string.path_return_trip_history, bookingId).toUri(), null, false)
            },
            onReviewClick = {
                val json = gson.toJson(it.toMisaLixWelneLiaArguments())
                val encodedJson = urlEncode(json)
                navigate(getString(R.string.path_return_trip_review, encodedJson).toUri(), null, false)
            }
        )
        swipeToRetry(requireContext(), binding.recyclerView, adapter)
        binding.recyclerView.onLoadMore {
            viewModel.onTripsChanged(TripHistoryLoadMoreAction)
        }
        getNavigationResult<Boolean>("isRatingSubmitted")?.observe(viewLifecycleOwner) { isRatingSubmitted ->
            if (isRatingSubmitted) {
                requestRefresh()
            }
        }
    }

    fun requestRefresh() {
        viewModel.onTripsChanged(TripHistoryRefreshAction)
    }
}
