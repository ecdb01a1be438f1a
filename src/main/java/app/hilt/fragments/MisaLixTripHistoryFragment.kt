/*
 * Shows the user's trip history as a swipe-to-refresh list that loads more rows on scroll.
 * initViews collects the view model's state while the view is started and feeds only
 * TripHistoryList data into the adapter, which also stops the refresh spinner. Refreshes come from
 * a swipe or from a true isRatingSubmitted result, and reaching the list end sends a load-more
 * action. Both go to the view model through onTripsChanged. Row taps navigate by deep link, using
 * either the booking id or the booking turned into review arguments, serialised to JSON and
 * URL-encoded.
 */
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

import com.cyteto.jatriuser.util.autoCleared
import com.cyteto.triphistory.returntrip.MisaLixTripHistoryViewModel
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import encoding.UrlEncoder
import navigation.NavigationHelper
import typeface.FontHolder


import databinding.RentalReturnTripHistoryBinding


class MisaLixTripHistoryFragment : HiltBaseFragment<RentalReturnTripHistoryBinding>() {

    private val viewModel by viewModels<MisaLixTripHistoryViewModel>()

    private var adapter: MisaLixTripHistoryAdapter by autoCleared()

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var imageBaseUrl: String

    override fun createBinding() = RentalReturnTripHistoryBinding.inflate(layoutInflater)

    override fun initViews() {
        // Assumes the binding exists while views are being set up, and throws otherwise.
        val binding = binding!!
        val tripHistoryState = viewModel.state
        val lifecycleOwner = viewLifecycleOwner
        // whenStarted runs the collection only while the view lifecycle is at least STARTED and
        // suspends it below that.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.whenStarted {
                tripHistoryState.collect { state ->
                    if (state is TripHistoryList) {
                        adapter.submitList(state.data)
                        binding.swipeRefreshLayout.isRefreshing = false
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
        // The review screen sets this result, and only a true value causes a reload.
        getNavigationResult<Boolean>("isRatingSubmitted")?.observe(viewLifecycleOwner) { isRatingSubmitted ->
            if (isRatingSubmitted) {
                requestRefresh()
            }
        }
    }

    /**
     * Shared by the swipe listener and the rating result, so both issue the same refresh action.
     */
    fun requestRefresh() {
        viewModel.onTripsChanged(TripHistoryRefreshAction)
    }
}

// The screen's navigation and list helpers, under the names it calls.
private fun Fragment.navigate(uri: Uri, popUpToId: Int?, inclusive: Boolean) =
    NavigationHelper.navigateToDeepLink(this, uri, popUpToId, inclusive)

private fun <T> Fragment.getNavigationResult(key: String): LiveData<T>? = NavigationHelper.getNavigationResult<T>(this, key)

private fun urlEncode(value: String): String = UrlEncoder.encode(value)

private fun swipeToRetry(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
    FontHolder.setupRecyclerView(context, recyclerView, adapter)

/**
 * Fires on downward scrolls once the last visible position reaches the final index. With 20 items,
 * position 19 triggers it, and with no items the threshold is -1, so any downward scroll does. It
 * can fire on every such scroll event while at the end, and the cast needs a LinearLayoutManager.
 */
private fun RecyclerView.onLoadMore(action: () -> Unit) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as LinearLayoutManager
        if (dy > 0 && manager.findLastVisibleItemPosition() >= (recyclerView.adapter?.itemCount ?: 0) - 1) action()
    }
})
