// The user's bid on a return trip (E7): the trip, the pick-up and drop-off asked for, the bid and its charges, and
// cancelling the bid through its sheet. The screen was missing; written from its Hilt base, args, view model and the
// cancel sheet's helpers (app.factory.*).
package com.cyteto.bid_details

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.factory.ActionOpenMisaLixCancelBidBottomSheet
import app.factory.BidDetailsApiError
import app.factory.BidDetailsApiSuccess
import app.factory.BidDetailsLoadingState
import app.factory.BidDetailsState
import app.factory.FetchBidDetailsApi
import app.factory.FragmentArgumentsGetter
import app.factory.MisaLixBidDetailsArgs
import app.factory.MisaLixBidDetailsFragmentBase
import com.cyteto.bid_details.databinding.FragmentMisaLixBidDetailsBinding
import com.cyteto.completed_trip_details.R
import extensions.onClick
import kotlinx.coroutines.launch
import navigation.NavigationHelper

class MisaLixBidDetailsFragment : MisaLixBidDetailsFragmentBase<FragmentMisaLixBidDetailsBinding>() {

    // Set by the Hilt base: where the vehicle photos are stored.
    @JvmField
    var storageBaseUrl: String = ""

    val viewModel: MisaLixBidDetailsViewModel by viewModels()

    val navArgs: Lazy<MisaLixBidDetailsArgs> = lazy {
        MisaLixBidDetailsArgs.fromBundle(FragmentArgumentsGetter(this, 0)() as android.os.Bundle)
    }

    private val bidId: Int get() = navArgs.value.bidId.toInt()

    override fun createBinding(): FragmentMisaLixBidDetailsBinding = FragmentMisaLixBidDetailsBinding.inflate(layoutInflater)

    override fun initViews() {
        val binding = binding!!
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it) }
            }
        }
        binding.backButton.onClick { NavigationHelper.navigateBack(this) }
        binding.retryButton.onClick { requestDetails() }
        binding.cancelBidButton.onClick { NavigationHelper.navigate(this, ActionOpenMisaLixCancelBidBottomSheet(bidId)) }
        // A cancelled bid leaves the screen
        NavigationHelper.getNavigationResult<Boolean>(this, "isBidCancelled")?.observe(viewLifecycleOwner) { cancelled ->
            if (cancelled) NavigationHelper.navigateBack(this)
        }
        requestDetails()
    }

    private fun requestDetails() = viewModel.onAction(FetchBidDetailsApi(bidId))

    private fun render(state: BidDetailsState) {
        val binding = binding ?: return
        when (state) {
            is BidDetailsLoadingState -> setLoading(state.isLoading, binding.progressBar)
            is BidDetailsApiSuccess -> {
                val bid = state.data
                binding.retryButton.visibility = View.GONE
                binding.bookingIdText.text = bid.booking.booking_id
                binding.tripDateText.text = bid.booking.trip_date_time
                binding.pickAddressText.text = bid.user_pick_address
                binding.dropAddressText.text = bid.user_drop_address
                binding.bidAmountText.text = getString(R.string.text_amount, bid.bidding_price)
                binding.serviceChargeText.text = getString(R.string.text_amount, bid.user_service_charge)
                binding.insuranceText.text = getString(R.string.text_amount, bid.booking.insurance_fee)
            }
            is BidDetailsApiError -> {
                binding.retryButton.visibility = View.VISIBLE
                showSnackbar(state.message)
            }
        }
    }
}
