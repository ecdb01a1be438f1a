// The bidding screen's booking-details sheet (destination of action_open_to_rental_booking_details_bottom_sheet): the
// trip's places, schedule, vehicle type and payment, with cancelling the trip request and the insurance policy.
package com.cyteto.biding

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.navArgs
import app.rental.bidding.BookingSheetActions
import app.rental.bidding.BookingSheetArguments
import app.rental.bidding.BookingSheetLauncher
import app.rental.bidding.FetchBookingDetailsApi
import app.rental.bidding.RentalBookingDetailsBottomSheetArgs
import app.rental.bidding.RentalBookingDetailsBottomSheetBase
import databinding.RentalBookingDetailsSheetBinding
import extensions.setClick
import kotlinx.coroutines.launch

class RentalBookingDetailsBottomSheet : RentalBookingDetailsBottomSheetBase<RentalBookingDetailsSheetBinding>() {

    val detailsViewModelDelegate = navArgs<RentalBookingDetailsBottomSheetArgs>()

    // the image host (injected by the Hilt base)
    @JvmField var apiBaseUrl = ""

    // the bidding screen's view model, from the bidding destination's back stack entry
    val biddingViewModelDelegate = lazy {
        val entry = BookingSheetArguments(this, 0)() as NavBackStackEntry
        ViewModelProvider(entry.viewModelStore, defaultViewModelProviderFactory, entry.defaultViewModelCreationExtras)[RentalBiddingViewModel::class.java]
    }

    override fun createBinding() = RentalBookingDetailsSheetBinding.inflate(layoutInflater)

    override fun initViews() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            BookingSheetLauncher(owner, biddingViewModelDelegate.value.bookingDetailsState, this@RentalBookingDetailsBottomSheet)(this)
        }
        binding.cancelTripButton.setClick { BookingSheetActions(this, 0)() }
        binding.closeButton.setClick { BookingSheetActions(this, 1)() }
        binding.insuranceText.setClick { BookingSheetActions(this, 2)() }
        biddingViewModelDelegate.value.navigator(FetchBookingDetailsApi(detailsViewModelDelegate.value.bookingId))
    }

    fun g() = dismiss()
}
