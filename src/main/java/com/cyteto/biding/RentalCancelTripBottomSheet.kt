// Cancel a trip request with a reason (destination of action_open_rental_cancel_trip_bottom_sheet); the bidding
// screen's view model sends the cancellation.
package com.cyteto.biding

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.factory.RadioCheckedListener
import app.rental.bidding.CancelTripActions
import app.rental.bidding.CancelTripResultLauncher
import app.rental.bidding.RentalCancelTripBottomSheetArgs
import app.rental.bidding.RentalCancelTripBottomSheetBase
import com.google.android.material.snackbar.Snackbar
import extensions.setClick
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ui.binding.canceltrip.CancelTripBinding
import com.cyteto.jatriuser.R

class RentalCancelTripBottomSheet : RentalCancelTripBottomSheetBase<CancelTripBinding>() {

    val tripStatusViewModelDelegate = navArgs<RentalCancelTripBottomSheetArgs>()

    // the bidding screen's view model, from the bidding destination's back stack entry
    val biddingViewModelDelegate = lazy {
        val entry = findNavController().getBackStackEntry(R.id.rentalBiddingFragment) as NavBackStackEntry
        ViewModelProvider(entry.viewModelStore, defaultViewModelProviderFactory, entry.defaultViewModelCreationExtras)[RentalBiddingViewModel::class.java]
    }

    override fun createBinding() = CancelTripBinding.inflate(layoutInflater)

    override fun initViews() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            CancelTripResultLauncher(owner, biddingViewModelDelegate.value.requestEvents.receiveAsFlow(), this@RentalCancelTripBottomSheet)(this)
        }
        binding.reasonRadioGroup.setOnCheckedChangeListener(RadioCheckedListener(this, 2))
        binding.closeButton.setClick { CancelTripActions(this, 0)() }
        binding.submitButton.setClick { CancelTripActions(this, 1)() }
    }

    fun setLoading(isLoading: Boolean, button: View) {
        button.isEnabled = !isLoading
    }

    fun showSnackbar(message: String) {
        Snackbar.make(requireActivity().findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_SHORT).show()
    }
}
