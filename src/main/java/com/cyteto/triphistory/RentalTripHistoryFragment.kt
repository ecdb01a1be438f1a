/*
 * Shows a paged list of rental trip bookings and loads more pages as the user scrolls. Each page
 * is fetched through the view model's use case. The view model holds the next page number and an
 * end-of-list flag, and the fragment keeps every fetched booking in `tripHistories`. Retry actions
 * and a submitted review both clear that list, reset paging to page 1 and reload. Returning to a
 * view that has already loaded resubmits the stored list instead of fetching again.
 */
package com.cyteto.triphistory

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.util.autoCleared
import extensions.click
import com.cyteto.assets.errorui.ErrorUiHandler
import com.cyteto.entity.rental.RentalTripHistoryBookingApiEntity
import com.cyteto.jatriuser.R
import com.cyteto.triphistory.databinding.FragmentRentalTripHistoryBinding
import dagger.hilt.android.AndroidEntryPoint
import livedatautils.emptyLiveData
import viewutils.setupRecyclerView

@AndroidEntryPoint
class RentalTripHistoryFragment :
    BaseBindingFragment<FragmentRentalTripHistoryBinding>() {

    /**
     * Lives on the fragment instance rather than the view, so a recreated view reuses
     * `tripHistories` instead of refetching.
     */
    private var loaded = false
    /**
     * Stops the scroll listener from starting a second fetch while one is in flight; it is set
     * before the request and cleared when the response is mapped.
     */
    private var isLoading = false
    private val viewModel: RentalTripHistoryViewModel by viewModels()
    /**
     * Collects the bookings from every fetched page in order; the adapter is always handed a fresh
     * copy, never this mutable list.
     */
    private val tripHistories = mutableListOf<RentalTripHistoryBookingApiEntity>()
    private var adapter: RentalTripHistoryAdapter by autoCleared()
    private var errorUiHandler: ErrorUiHandler by autoCleared()
    /**
     * Recorded on item click and used when a review result comes back.
     */
    private var selectedPosition = 0

    override fun initViews(savedInstanceState: Bundle?) {
        isLoading = false
        // Both callbacks run the same reset: drop the stored items, go back to page 1, clear the
        // end flag and fetch again.
        errorUiHandler = ErrorUiHandler(
            binding.incErrorLayout,
            binding.tripHistoryRV,
            {
                tripHistories.clear()
                viewModel.page = 1
                viewModel.isEndReached = false
                loadTripHistory()
            },
            {
                tripHistories.clear()
                viewModel.page = 1
                viewModel.isEndReached = false
                loadTripHistory()
            }
        )
        binding.incToolBar.tvTitle.text = getString(R.string.title_trip_history)

        adapter = RentalTripHistoryAdapter(
            onPageButtonClick = { state ->
                findNavController().navigate(
                    RentalTripHistoryToPageDirections(
                        state = state
                    )
                )
            },
            onListItemClick = { position, tripHistory ->
                selectedPosition = position
                findNavController().navigate(
                    RentalTripHistoryToDetailDirections(tripHistory)
                )
            },
            onRequestAgainButtonClick = { tripHistoryItem ->
                findNavController().navigate(
                    RentalTripHistoryToRequestAgainDirections(
                        "YES",
                        null,
                        null,
                        tripHistoryItem
                    )
                )
            }
        )

        requireActivity().setupRecyclerView(
            binding.tripHistoryRV,
            adapter
        )

        binding.tripHistoryRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The next page is requested only when no fetch is running, the list cannot scroll
                // further and more than 9 items are shown; with 5 items, scrolling never pages.
                if (!isLoading && !binding.tripHistoryRV.canScrollVertically(130) && adapter.itemCount > 9) {
                    loadTripHistory()
                }
            }
        })

        binding.incToolBar.toolbarBackIV.click {
            findNavController().h()
        }

        // The first view creation fetches page 1, and later ones only resubmit the stored items.
        if (!loaded) {
            loadTripHistory()
            loaded = true
        } else {
            adapter.submitList(tripHistories.toList())
        }

        // When `isReviewSubmitted` arrives as true, the list is cleared and refetched from page 1.
        findNavController().c()
            ?.a()
            ?.a<Boolean>("isReviewSubmitted")
            ?.observe(viewLifecycleOwner) {
                if (it) {
                    tripHistories.clear()
                    adapter.notifyItemChanged(selectedPosition)
                    viewModel.page = 1
                    viewModel.isEndReached = false
                    loadTripHistory()
                }
            }
    }

    override fun createBinding(): FragmentRentalTripHistoryBinding =
        FragmentRentalTripHistoryBinding.inflate(layoutInflater)

    private fun loadTripHistory() {
        val model = viewModel
        // Once the last page has been reached, an empty source is observed instead of calling the API
        val data = if (model.isEndReached) {
            emptyLiveData()
        } else {
            isLoading = true
            // Runs on each response: null or empty bookings set the end flag, and anything else
            // advances the page. For example, page 3 with 10 bookings moves to page 4, and if page
            // 4 is empty, later calls get an empty source.
            Transformations.map(model.rentalTripHistoryApiUseCase.fetchTripHistory(model.page)) {
                if (it?.bookings.isNullOrEmpty()) {
                    model.isEndReached = true
                } else {
                    model.page++
                }
                isLoading = false
                it
            }
        }
        // Each call adds an observer tied to the view lifecycle; a null response or null bookings
        // add nothing.
        data.observe(viewLifecycleOwner) { response ->
            response?.bookings?.let {
                tripHistories.addAll(it)
                adapter.submitList(tripHistories.toList())
            }
        }
    }
}
