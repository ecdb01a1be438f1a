/*
 * Shows a return-trip bid form: it fills the vehicle, date, fare and address views from the trip
 * arguments, keeps the driver-bid and total-fare texts in step with the fare input, and sends the
 * bid only when the terms box is checked. State and one-off events from the view model are
 * collected while the view is at least STARTED. The address buttons leave for a place search
 * through a URL. A picked place comes back as the "placeSelection" navigation result.
 */
package com.cyteto.bid

import android.text.method.LinkMovementMethod
import android.widget.TextView
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.rental.bid.MisaLixBidFragmentBase
import app.rental.bid.ReturnBidActionLambda
import app.rental.bid.ReturnBidSelectionLambda
import app.rental.bid.ReturnBidStateCollector
import com.cyteto.jatriuser.R
import bidding.RentalReturnBidSubmissionFragmentArgs
import com.google.gson.Gson
import com.cyteto.entity.navigation.ReturnTripBiddingArgsEntity
import com.cyteto.entity.navigation.toReturnTripPlaceSearchIntentEntity
import databinding.BidDetailsBinding
import datetime.prettyFormat
import datetime.toDateTime
import encoding.encode
import extensions.loadImage
import extensions.onClick
import extensions.spannable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timer.CountdownClock
import util.applySchedulers
import util.getNavigationResult
import util.navigateToUri

class MisaLixBidSubmissionFragment : MisaLixBidFragmentBase<BidDetailsBinding>() {

    @Inject
    lateinit var imageBaseUrl: String

    @Inject
    lateinit var gson: Gson


    val viewModel: MisaLixBidSubmissionViewModel by viewModels()
    private val args: RentalReturnBidSubmissionFragmentArgs by navArgs()
    /**
     * Lazily wraps the already-lazy args delegate, so reading its value yields the same parsed
     * arguments.
     */
    val navArgs = lazy { args }

    /**
     * Computed once, on first use, by casting the lambda's result. A different type there throws
     * ClassCastException at that first read.
     */
    val tripArgs: ReturnTripBiddingArgsEntity by lazy { ReturnBidActionLambda(this, 0)() as ReturnTripBiddingArgsEntity }

    override fun createBinding(): BidDetailsBinding {
        return BidDetailsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // initViews assumes the binding exists; the !! throws if it is null.
        val binding = binding!!
        val uiStateOwner = viewLifecycleOwner
        uiStateOwner.lifecycleScope.launch {
            uiStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    // The terms checkbox listener below also writes isEnabled, so whichever runs
                    // last decides. That is why the submit click checks the box again.
                    binding.submitButton.isEnabled = !it.isLoading
                }
            }
        }

        val messagesFlow = viewModel.uiEvent
        val messagesOwner = viewLifecycleOwner
        messagesOwner.lifecycleScope.launch {
            messagesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                messagesFlow.collect {
                    // Each one-off event is handed to the collector built with kind 1. Because the
                    // shared flow keeps no replay, an event sent while this screen is stopped is
                    // not delivered.
                    ReturnBidStateCollector(this@MisaLixBidSubmissionFragment, 1).emit(it)
                }
            }
        }

        val stateEventsFlow = viewModel.uiState
        val stateEventsOwner = viewLifecycleOwner
        stateEventsOwner.lifecycleScope.launch {
            stateEventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateEventsFlow.collect {
                    // The same state flow also goes to the collector with kind 0, alongside the
                    // button-enabling collector above.
                    ReturnBidStateCollector(this@MisaLixBidSubmissionFragment, 0).emit(it)
                }
            }
        }

        binding.bidFare.fareInput.doAfterTextChanged {
            // Empty or non-numeric input counts as a bid of 0, so the total falls back to the
            // insurance fee alone.
            updateFareDisplay(it.toString().toIntOrNull() ?: 0)
        }

        binding.vehicleInfo.tripDateText.text = tripArgs.trip_date_time.toDateTime().prettyFormat("dd MMM yyyy hh:mm a")
        // An asking fare of zero or below shows a fixed string instead of a price.
        binding.bidFare.askingFareText.text = if (tripArgs.asking_fare > 0) {
            getString(R.string.price_tk_pattern, tripArgs.asking_fare)
        } else {
            getString(R.string.cell_valid_negative_value)
        }
        // The text listener is already attached, so this call triggers updateFareDisplay with the
        // asking fare.
        binding.bidFare.fareInput.setText(tripArgs.asking_fare.toString())
        binding.bidFare.insuranceFeeText.text = getString(R.string.price_tk_pattern, tripArgs.insurance_fee)
        binding.insuranceLayout.isVisible = tripArgs.insurance_fee > 0
        // Only the first photo is shown, prefixed with the injected base URL; with no photos the
        // image view is left as it is.
        if (tripArgs.vehicle.photos.isNotEmpty()) {
            binding.vehicleInfo.vehicleImage.loadImage(
                imageBaseUrl + tripArgs.vehicle.photos[0].toString(),
                R.drawable.ic_vehicle_placeholder
            )
        }
        binding.vehicleInfo.vehicleModelText.text = tripArgs.vehicle.vehicle_model
        binding.vehicleInfo.vehicleTypeText.text = tripArgs.vehicle.type
        binding.vehicleInfo.serviceTypeText.text = tripArgs.service_type.description

        updateFareDisplay(tripArgs.asking_fare)
        showAddresses()
        binding.backButton.onClick {
            findNavController().navigateUp()
        }
        binding.addressLayout.pickAddressButton.onClick {
            // Request code 1 marks the pick address and 3 the drop address in the search URL.
            openPlaceSearch(1)
        }
        binding.addressLayout.dropAddressButton.onClick {
            openPlaceSearch(3)
        }
        binding.bidFare.fareEditGroup.onClick {
            binding.bidFare.fareInput.requestFocus()
        }
        binding.cancelText.onClick {
            findNavController().navigateUp()
        }
        binding.bidFare.resetFareButton.onClick {
            binding.bidFare.fareInput.setText(tripArgs.asking_fare.toString())
        }
        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.submitButton.isEnabled = isChecked
        }

        binding.submitButton.onClick {
            // The bid action runs only with the terms box ticked, even if the button was enabled
            // by a loading-state change.
            if (binding.termsCheckBox.isChecked) {
                ReturnBidActionLambda(this, 7)()
            }
        }
        val termsMessage = getString(R.string.error_agree_terms)
        // Both phrases in the message are coloured; tapping either one toggles the checkbox rather
        // than following a link.
        val spannableString = termsMessage.spannable(
            requireContext(),
            listOf(
                getString(R.string.terms_and_conditions),
                getString(R.string.request_suspend)
            ),
            R.color.orange
        ) {
            binding.termsCheckBox.toggle()
        }

        // Without a LinkMovementMethod, taps on the clickable spans would not reach their
        // handlers.
        binding.termsCheckBox.movementMethod = LinkMovementMethod.getInstance()
        binding.termsCheckBox.setText(spannableString, TextView.BufferType.SPANNABLE)
        binding.termsCheckBox.isSelected = true


        // The result may be absent, in which case nothing is observed; each value is passed to the
        // selection lambda with kind 1.
        getNavigationResult("placeSelection")
            ?.observe(viewLifecycleOwner) {
                ReturnBidSelectionLambda(this, 1)(it)
            }
    }

    /**
     * The total is the insurance fee plus the bid: for example, a fee of 50 and an input of 120
     * show 120 and 170.
     */
    fun updateFareDisplay(diverBid: Int) {
        val binding = binding!!
        binding.bidFare.driverBidText.text = getString(R.string.price_tk_pattern, diverBid)
        val total = tripArgs.insurance_fee + diverBid
        binding.bidFare.totalFareText.text = getString(R.string.price_tk_pattern, total)
    }

    val clock = CountdownClock()
    val disposables = CompositeDisposable()
    override fun onResume() {
        super.onResume()
        val binding = binding!!
        // Each tick of the per-second clock requests focus on the fare input, until onStop clears
        // the subscription.
        clock.start(TimeUnit.SECONDS)
            .applySchedulers()
            .subscribe {
                binding.bidFare.fareInput.requestFocus()
            }.let { disposables.addAll(it) }
    }

    override fun onStop() {
        super.onStop()
        // clear, unlike dispose, leaves the composite usable, so the next onResume can add a fresh
        // subscription.
        disposables.clear()
    }

    fun openPlaceSearch(requestCode: Int) {
        // The trip is serialised to JSON and encoded so it can sit inside the URL next to the
        // request code.
        val tripJson = gson.toJson(tripArgs.toReturnTripPlaceSearchIntentEntity())
        val url = getString(R.string.place_search_url_pattern, tripJson.encode(), requestCode.toString())
        navigateToUri(url.toUri(), null, false)
    }

    fun showAddresses() {
        val binding = binding!!
        binding.addressLayout.pickAddressButton.text = tripArgs.partner_pick_address
        binding.addressLayout.dropAddressButton.text = tripArgs.partner_drop_address

    }
}
