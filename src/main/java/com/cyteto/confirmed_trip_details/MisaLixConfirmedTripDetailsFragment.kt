// A confirmed return trip (E8): the vehicle, partner and driver with their calls, the addresses, policies and contact,
// verifying the trip, and the safety and share sheet. The screen was missing; written from its helpers in
// app.misalix.confirmedtrip (collector, actions, args) and ActionDispatcher cases 19-20.
package com.cyteto.confirmed_trip_details

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.misalix.confirmedtrip.ConfirmedTripFragmentAction
import app.misalix.confirmedtrip.ConfirmedTripStateCollector
import app.misalix.confirmedtrip.FragmentArgumentsProvider
import app.misalix.confirmedtrip.TripDetailsFetchAction
import app.misalix.confirmedtrip.TripDetailsFragmentArgs
import com.google.gson.Gson
import databinding.ConfirmedTripDetailsBinding
import databinding.ConfirmedTripDataBinding
import databinding.ConfirmedTripDriverInfoBinding
import databinding.ConfirmedTripAddressBinding
import extensions.onClick
import kotlinx.coroutines.launch

class MisaLixConfirmedTripDetailsFragment : MisaLixConfirmedTripDetailsFragmentBase<ConfirmedTripDetailsBinding>() {

    lateinit var gson: Gson
    @JvmField var imageBaseUrl: String = ""

    val viewModelProvider: Lazy<MisaLixConfirmedTripDetailsViewModel> = viewModels()
    val viewModel: MisaLixConfirmedTripDetailsViewModel get() = viewModelProvider.value

    private val navArgs: TripDetailsFragmentArgs by lazy {
        TripDetailsFragmentArgs.fromBundle(FragmentArgumentsProvider(this, 0)() as android.os.Bundle)
    }

    // The booking: from a notification's target, else from the link
    val bookingId: String get() = arguments?.getString("notificationTarget").takeUnless { it.isNullOrEmpty() } ?: navArgs.bookingId
    val targetId: Int get() = bookingId.toInt()

    override fun createBinding(): ConfirmedTripDetailsBinding = ConfirmedTripDetailsBinding.inflate(layoutInflater)

    fun showMessage(message: String) = showSnackbar(message)

    override fun initViews() {
        val binding = binding!!
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(ConfirmedTripStateCollector(this@MisaLixConfirmedTripDetailsFragment, 0))
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.verifyEvents.collect(ConfirmedTripStateCollector(this@MisaLixConfirmedTripDetailsFragment, 1))
            }
        }
        binding.backButton.onClick { ConfirmedTripFragmentAction(this, 2)() }
        binding.verifyTripButton.onClick { ConfirmedTripFragmentAction(this, 3)() }
        binding.hotlineButton.onClick { ConfirmedTripFragmentAction(this, 4)() }
        binding.contactUsButton.onClick { ConfirmedTripFragmentAction(this, 5)() }
        viewModel.actionHandler(TripDetailsFetchAction(targetId))
    }
}
