/*
 * Shows a rental trip request for review, filling the vehicle, place, date, note and payment views
 * from the navigation arguments and sending a price request and a reward-points lookup to the view
 * model as soon as the view is set up. While the view is at least STARTED, the view model's state
 * flow and its event channel are each handed to a ReviewStateCollector. The two `when` handlers
 * turn state and event types into changes to the shared progress overlay, snackbars and
 * navigation. `promoCodeDetails` is filled from the arguments when `RentalTripRequestLoaded`
 * arrives, and is then reused by retry bids and by the hand-off after a successful booking.
 */
package com.cyteto.trip_request_booking_review

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.cyteto.entity.common.PromoCodeDetails
import com.cyteto.entity.navigation.rental.RentalTripRequestReviewArgsEntity
import dagger.hilt.android.AndroidEntryPoint
import databinding.RentalTripRequestReviewLayoutBinding as RentalTripRequestReviewBinding
import rental.trip.review.ReviewFragmentAction
import rental.trip.review.ReviewStateCollector
import dateutils.formatDate
import dateutils.toDate
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import rental.CacheRequest
import rental.LookupRequest
import textstyle.setLabelStyle
import textstyle.setValueStyle
import welnelia.AlreadyCanceledEvent
import welnelia.BaseBindingFragment
import welnelia.BidRequest
import welnelia.CheckPromoCode
import welnelia.DocumentLoadEvent
import welnelia.DropLocationMissing
import welnelia.DropLocationUnavailable
import welnelia.ExpiredEvent
import rental.trip.review.LoadingState
import welnelia.NetworkErrorEvent
import welnelia.PickLocationMissing
import welnelia.PromoCodeCheckFailed
import welnelia.PromoCodeCheckLoading
import welnelia.PromoCodeChecked
import welnelia.PromoLoadUnavailable
import welnelia.RentalBidRequest
import welnelia.RentalBookingRequest
import welnelia.RentalBookingRequestFailed
import welnelia.RentalBookingRequestLoading
import welnelia.RentalBookingRequestSuccess
import welnelia.RentalRequestHelper
import welnelia.RentalTripRequestLoaded
import rental.trip.review.RentalTripRequestReviewFragmentArgs
import welnelia.RentalTripRequestSubmitAction
import welnelia.RentalTripWorkerView
import welnelia.ServerErrorEvent
import welnelia.ShowRewardPointsState
import welnelia.TripReady
import welnelia.TripRequestFailed
import welnelia.TripStateError
import urlutils.joinUrl
import viewutils.loadImage
import extensions.onClickSafe
import viewutils.showSnackbar
import viewutils.toLinkedSpannable

@AndroidEntryPoint
class RentalTripRequestReviewFragment : BaseBindingFragment<RentalTripRequestReviewBinding>() {

    /**
     * The navigation-args delegate is read lazily through `.value`, for the promo action id, the
     * promo details and the public `activityViewModel` accessor.
     */
    private val argsLazy = navArgs<RentalTripRequestReviewFragmentArgs>()

    /**
     * Resolved once, on first access, by invoking ReviewFragmentAction with code 5; the `as` cast
     * throws if that call returns null or another type, and the first access is in `setupViews`.
     */
    val requestArgs: RentalTripRequestReviewArgsEntity by lazy {
        ReviewFragmentAction(this, 5)() as RentalTripRequestReviewArgsEntity
    }

    /**
     * Fragment-scoped view model; the same instance survives view re-creation, so state and
     * channel outlive the view.
     */
    private val viewModelDelegate = viewModels<RentalTripRequestReviewViewModel>()

    @Inject lateinit var gson: Gson

    /**
     * Base URL joined in front of the vehicle logo path before the image loads.
     */
    @Inject lateinit var imageBaseUrl: String

    /**
     * Stays null until `RentalTripRequestLoaded`; if it is still null at booking success, Gson
     * writes the string "null" into the bundle.
     */
    var promoCodeDetails: PromoCodeDetails? = null

    /**
     * Inflated with no parent and not attached, so the root's layout params are not resolved
     * against a container here.
     */
    override fun createBinding(): RentalTripRequestReviewBinding {
        return RentalTripRequestReviewBinding.bind(layoutInflater.inflate(R.layout.rental_trip_request_review_layout, null, false))
    }

    override fun setupViews() {
        binding.toolbar.title.text = getString(R.string.txt_rental_review)

        val stateViewModel = viewModelDelegate.value
        val stateOwner = viewLifecycleOwner
        // Collection is tied to the view lifecycle: `repeatOnLifecycle` cancels it below STARTED
        // and restarts it on return, and because `uiState` is a StateFlow the restart first
        // delivers the latest state again.
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateViewModel.uiState.collect(ReviewStateCollector(this@RentalTripRequestReviewFragment, 0))
            }
        }

        // The channel is turned into a flow, so each event reaches exactly one collector once;
        // since the channel has no buffer, the view model's send waits until this collector is
        // running.
        val events = viewModelDelegate.value.eventFlow.receiveAsFlow()
        val eventOwner = viewLifecycleOwner
        eventOwner.lifecycleScope.launch {
            eventOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect(ReviewStateCollector(this@RentalTripRequestReviewFragment, 1))
            }
        }

        val vehicleInfo = requestArgs.rentalTripRequestArgsEntity.selectedVehicleInfo

        binding.vehicleNameView.text = vehicleInfo.vehicleName
        binding.seatsView.text = getString(R.string.vehicle_capacity, vehicleInfo.vehicleSeatCapacity)
        binding.vehicleImage.loadImage(imageBaseUrl.joinUrl(vehicleInfo.vehicleLogo), R.drawable.cab_image_placeholder)

        binding.details.extraView.visibility = GONE

        val vehicleItem = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo

        // The via row shows only for a non-empty via address, so a blank but non-empty string
        // still shows it.
        binding.details.secondaryView.visibility = if (vehicleItem.viaLocationAddress.isNotEmpty()) VISIBLE else GONE
        // The pickup address goes to `metadataMap`, the drop address to `labelView` and the via
        // address to `detailView`; the style calls below pair each label field with one of these.
        binding.details.metadataMap.text = vehicleItem.pickLocationAddress
        binding.details.labelView.text = vehicleItem.dropLocationAddress
        binding.details.detailView.text = vehicleItem.viaLocationAddress

        binding.details.nameField.setLabelStyle()
        binding.details.metadataMap.setValueStyle()
        binding.details.dataField.setLabelStyle()
        binding.details.detailView.setValueStyle()
        binding.details.sizeField.setLabelStyle()
        binding.details.labelView.setValueStyle()

        requestArgs.let {
            // Both trip dates are parsed and shown in 12-hour form with an AM/PM marker.
            binding.tripStartDateView.text = it.tripStartDate.toDate().formatDate("dd MMM yyyy hh:mm a")
            binding.roundTripView.text = it.isRoundTrip
            // The raw flag text is always shown, but the group is visible only for exactly "YES",
            // case-sensitive; "yes" hides it.
            binding.roundTripGroup.visibility = if (it.isRoundTrip == "YES") VISIBLE else GONE

            // Spaces are stripped before the emptiness check, so "   " counts as absent and the
            // view keeps its layout text.
            if (it.tripReturnDate.replace(" ", "").isNotEmpty()) {
                binding.tripReturnDateView.text = it.tripReturnDate.toDate().formatDate("dd MMM yyyy hh:mm a")
            }

            // The note group is only ever made visible here, so an empty note leaves whatever
            // visibility the layout declares.
            if (it.additionalNote.isNotEmpty()) {
                binding.noteGroup.visibility = VISIBLE
                binding.noteView.text = it.additionalNote
            }
        }

        binding.paymentView.run {
            // Case-insensitive match, so "digital" or "Digital" means pay first; any other value,
            // empty included, falls to pay later.
            if (requestArgs.paymentType.equals(other = "DIGITAL", ignoreCase = true)) {
                text = getString(R.string.pay_first)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_first, 0, 0, 0)
            }
            else {
                text = getString(R.string.pay_later)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.pay_later, 0, 0, 0)
            }
        }

        // The price request goes out each time the view is set up, not just once per fragment.
        sendTripRequest()

        // The reward lookup uses the selected vehicle id and the pickup coordinates only.
        viewModelDelegate.value.submitAction(
            ShowRewardPointsState(
                LookupRequest(
                    vehiclePrimaryKey = requestArgs.rentalTripRequestArgsEntity.selectedVehicleInfo.vehicleId,
                    latitudeData = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.pickLocationLatitude,
                    longitudeData = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.pickLocationLongitude,
                ),
            )
        )

        binding.toolbar.backButton.onClickSafe {
            pop()
        }

        binding.editButton.onClickSafe {
            pop()
        }

        binding.promoButton.onClickSafe {
            // The promo screen is opened with the rental flag set, the same flag that the
            // `CheckPromoCode` event passes to its own destination.
            navigateTo(argsLazy.value.actionToPromoCode, Bundle().apply {
                putBoolean("IS_FROM_RENTAL", true)
            })
        }

        binding.submitButton.onClickSafe {
            ReviewFragmentAction(this, 2)()
        }

        // Submit follows the terms checkbox; until the box is first toggled, its enabled state
        // comes from the layout.
        binding.termsView.setOnCheckedChangeListener { _, isChecked ->
            binding.submitButton.isEnabled = isChecked
        }

        val termsText = getString(R.string.text_accept_agreements_intercity)
        val termsPrimaryTextLinks = listOf(getString(R.string.terms_and_conditions), getString(R.string.privacy_policy))

        // Both the terms and the privacy texts are passed as link targets with the same tint, and
        // the lambda given here opens the terms link.
        val termsSpannable: SpannableString = termsText.toLinkedSpannable(
            requireContext(),
            termsPrimaryTextLinks,
            R.color.color_tc,
        ) {
            openBrowser(getString(R.string.link_terms_and_conditions))
        }

        // Without a LinkMovementMethod the clickable spans in the text would not receive taps.
        binding.termsView.movementMethod = LinkMovementMethod.getInstance()

        binding.termsView.setText(termsSpannable, TextView.BufferType.SPANNABLE)

        binding.termsView.isSelected = true
    }

    /**
     * Handles the one-off events; each branch that ends a loading step hides the overlay before
     * showing a message or navigating.
     */
    private fun updateRequestViewState(uiEvent: RentalRequestHelper) {
        when (uiEvent) {
            RentalTripRequestLoaded -> {
                promoCodeDetails = argsLazy.value.promoCodeDetails
            }
            // Promo check and booking both reuse one overlay; `bringToFront` draws it above
            // sibling views.
            PromoCodeCheckLoading, RentalBookingRequestLoading -> {
                binding.progressView.run {
                    lottieAnimationView.setAnimation(R.raw.rental_loading)
                    lottieText.setText(R.string.txt_please_wait)
                    root.bringToFront()
                    root.visibility = VISIBLE
                }
            }

            is PromoCodeChecked -> {
                dismissAnimation()
            }
            PromoCodeCheckFailed -> dismissAnimation()
            RentalBookingRequestFailed -> {
                dismissAnimation()

                // The OK action has an empty listener, so tapping it runs no code of its own.
                showSnackbar(
                    binding.root,
                    R.string.message_something_went_wrong,
                    getString(R.string.txt_ok),
                    View.OnClickListener { },
                )
            }
            is RentalBookingRequestSuccess -> {
                dismissAnimation()

                val bookingId = uiEvent.bookingId

                // Booking id goes as an Int and the promo as a JSON string, so the next screen
                // must parse it back.
                navigateTo(R.id.rental_request_view_dest, Bundle().apply {
                    putInt("bookingId", bookingId)


                    putString("promoCodeDetails", gson.toJson(promoCodeDetails))
                })
            }
            // The error animation stays on screen; Retry resubmits a bid carrying the current
            // promo details, which may be null.
            ServerErrorEvent -> {
                binding.progressView.run {
                    lottieAnimationView.setAnimation(R.raw.error_occurred)
                    root.visibility = VISIBLE
                }

                showSnackbar(binding.root, R.string.message_something_went_wrong, getString(R.string.retry)) {
                    viewModelDelegate.value.submitAction(RentalBidRequest(promoCodeDetails = promoCodeDetails))
                }
            }

            NetworkErrorEvent -> {
                binding.progressView.run {
                    lottieAnimationView.setAnimation(R.raw.no_internet_new)
                    root.visibility = VISIBLE
                }

                showSnackbar(
                    binding.root,
                    R.string.msg_network_error,
                    getString(R.string.retry),
                    View.OnClickListener {
                        viewModelDelegate.value.submitAction(RentalBidRequest(promoCodeDetails = promoCodeDetails))
                    },
                )
            }

            ExpiredEvent, AlreadyCanceledEvent -> encritedDialog()
            CheckPromoCode -> navigateTo(R.id.rental_promo_codes_view_dest, Bundle().apply {
                putBoolean("IS_FROM_RENTAL", true)
            })
        }

    }

    /**
     * Handles state values from the `StateFlow`, which keeps only the latest one, so a quickly
     * replaced state may never reach this method.
     */
    private fun updateBidUiState(uiState: RentalTripWorkerView) {
        when (uiState) {
            is TripReady -> sendTripRequest()
            is DocumentLoadEvent -> {
                // The promo text is shown first, and then the submit action is sent, chaining the
                // next step in the view model.
                binding.promoView.text = uiState.promoValue

                viewModelDelegate.value.submitAction(RentalTripRequestSubmitAction)
            }
            TripStateError -> dismissDialog()

            // These exit branches each show a message and then return to the root of the
            // navigation stack.
            PickLocationMissing -> {
                showSnackbar(binding.root, R.string.msg_pick_location_missing)

                popToRoot()
            }
            DropLocationUnavailable -> {
                showSnackbar(binding.root, R.string.msg_no_content_found).show()

                popToRoot()
            }
            PromoLoadUnavailable -> {
                binding.promoView.text = null

                dismissDialog()
            }
            TripRequestFailed -> {
                showSnackbar(binding.root, R.string.msg_no_content_found).show()

                popToRoot()
            }
            is LoadingState -> {
                binding.progressView.run {
                    lottieAnimationView.setAnimation(R.raw.rental_loading)
                    lottieText.setText(R.string.txt_please_wait)
                    root.bringToFront()
                    root.visibility = VISIBLE
                }

                if (!uiState.isLoading) dismissDialog()
            }
            // Round-trip and return-date rows are hidden before leaving for the root.
            DropLocationMissing -> {
                binding.roundTripGroup.visibility = GONE
                binding.returnDateRow.visibility = GONE

                showSnackbar(binding.root, R.string.msg_drop_location_missing)

                popToRoot()
            }
        }

    }

    /**
     * Clearing the text matters because the error branches set only an animation, and stale
     * "please wait" text would otherwise reappear with them.
     */
    private fun dismissDialog() {
        binding.progressView.run {
            root.visibility = GONE
            lottieText.text = null
        }
    }

    private fun dismissAnimation() {
        binding.progressView.run {
            root.visibility = GONE
            lottieText.text = null
        }
    }

    /**
     * Used for expired and already-canceled requests: error animation, a no-content message, then
     * back to root.
     */
    private fun encritedDialog() {
        binding.progressView.run {
            lottieAnimationView.setAnimation(R.raw.error_occurred)
            root.visibility = VISIBLE
        }
        showSnackbar(binding.root, R.string.msg_no_content_found)

        popToRoot()
    }

    /**
     * Builds the price request entirely from the navigation arguments, so a retry sends the same
     * addresses and coordinates.
     */
    private fun sendTripRequest() {
        viewModelDelegate.value.submitAction(
            BidRequest(
                CacheRequest(
                    vehicleId = requestArgs.rentalTripRequestArgsEntity.selectedVehicleInfo.vehicleId,
                    pickLocationAddress = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.pickLocationAddress,
                    viaLocationAddress = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.viaLocationAddress,
                    dropLocationAddress = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.dropLocationAddress,
                    pickLocationLatitude = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.pickLocationLatitude,
                    pickLocationLongitude = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.pickLocationLongitude,
                    viaLocationLatitude = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.viaLocationLatitude,
                    viaLocationLongitude = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.viaLocationLongitude,
                    dropLocationLatitude = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.dropLocationLatitude,
                    dropLocationLongitude = requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.dropLocationLongitude,
                    // the request carries the round-trip flag as 1 / 0
                    isRoundTrip = if (requestArgs.isRoundTrip == "YES") 1 else 0,
                )
            )
        )
    }

    val viewModel get() = viewModelDelegate.value

    // what the request arguments hold (app.rental.request.RentalTripRequestAction's JSON), read by ReviewFragmentAction
    val activityViewModel get() = argsLazy.value

    // retry after the price could not be loaded
    fun submitTripRequest() = sendTripRequest()

    /**
     * Plain text snackbar, exposed for callers outside this class.
     */
    fun showMessage(message: String) = showSnackbar(message)
}
