/*
 * Shows a confirmed rental trip. createBinding inflates the layout, checks that every required
 * child view exists and fails with the first missing view's resource name. loadTripDetails then
 * collects the view model's UI state while the view is started, sends one booking fetch for
 * bookingId and attaches click handlers. Each handler navigates up, refetches or runs a numbered
 * case of ConfirmedTripActionLambda. showApiError, hideApiError and showBookingDetails update the
 * screen from results, and the last one keeps the entity in bookingDetails.
 */
package com.cyteto.tripdetails

import actionbinding.ActionBinding
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import extensions.setOnSafeClickListener
import com.google.gson.Gson
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.textview.TextViewMedium
import com.elvovel.view.CustomView
import com.elvovel.vsl.ConstraintLayout
import com.cyteto.entity.rental.RentalBookingDetailsApiEntity
import extrabinding.ExtraDetailsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.binding.ComponentContainer
import rentalbinding.RentalConfirmedTripDetailsBinding
import rentalbinding.TripDetailsSection as RentalDetailsBinding
import app.ui.binding.TripDetailBinding
import app.rental.tripdetails.ConfirmedTripDetailsFragmentBase
import rentaltrip.FetchRentalBookingDetails
import rentaltrip.RentalConfirmedTripDetailsFragmentArgs
import androidx.viewbinding.ViewBindings as ViewFinder
import app.rental.tripdetails.ConfirmedTripActionLambda
import app.rental.tripdetails.LoadAction
import app.ui.state.ViewStateCollector
import com.cyteto.jatriuser.R

class RentalConfirmedTripDetailsFragment : ConfirmedTripDetailsFragmentBase<RentalConfirmedTripDetailsBinding>() {

    /**
     * Holds the last entity passed to showBookingDetails; it stays null before any result arrives.
     */
    var bookingDetails: RentalBookingDetailsApiEntity? = null

    /**
     * Must be assigned before any read, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookingJson: String

    /**
     * Filled by field injection, so it is usable only after injection has run.
     */
    @Inject
    lateinit var gson: Gson

    /**
     * Read from the fragment's arguments bundle on first access, so it must not be touched before
     * arguments are attached.
     */
    private val args: RentalConfirmedTripDetailsFragmentArgs by navArgs()

    /**
     * Fragment-scoped and public, so outside callers reach the same instance that loadTripDetails
     * fetches through.
     */
    val viewModel: RentalTripDetailsViewModel by viewModels()

    /**
     * Computed on first access from case 10 of ConfirmedTripActionLambda and cached; the cast
     * throws ClassCastException if that call returns a non-Int.
     */
    val bookingId: Int by lazy { ConfirmedTripActionLambda(this, 10)() as Int }

    /** Where the trip's photos are served from (set by the Hilt base). */
    @JvmField
    var imageBaseUrl = ""

    /** The booking the destination was opened for (the notification target, if any, wins: ConfirmedTripActionLambda's last case). */
    val activityViewModelDelegate: Lazy<Any> = lazy { LoadAction(args.bookingId) }

    /**
     * A second lazy wrapper over the same number: reading tripId forces bookingId, so both always
     * hold the same value.
     */
    val tripId: Lazy<Int> = lazy { bookingId }

    /**
     * Inflates the layout and binds every required child view; a missing view
     * aborts with its resource name.
     */
    override fun createBinding(): RentalConfirmedTripDetailsBinding {
        // Inflated with a null parent and attachToRoot false, so the returned root is not attached
        // to any parent.
        val view = layoutInflater.inflate(R.layout.rental_confirmed_trip_details, null, false)
        // id always holds the view currently being looked up, so the first failing check is the
        // one named in the exception.
        var id = R.id.rental_td_otp_icon
        // Every return@lookup falls through to the throw after this block; only a lookup where
        // every view is found reaches the return inside.
        run lookup@{
            // Lookups whose result is discarded only assert that the view exists in the layout;
            // the binding does not keep them.
            if (ViewFinder.findChildViewById<ImageView>(view, R.id.rental_td_otp_icon) == null) return@lookup
            id = R.id.call_us
            val layout = ViewFinder.findChildViewById<CustomConstraintLayout>(view, R.id.call_us) ?: return@lookup
            id = R.id.call_us_arrow
            if (ViewFinder.findChildViewById<ImageView>(view, R.id.call_us_arrow) == null) return@lookup
            id = R.id.call_us_title
            if (ViewFinder.findChildViewById<TextViewMedium>(view, R.id.call_us_title) == null) return@lookup
            id = R.id.rental_td_owner_section_title
            if (ViewFinder.findChildViewById<TextViewMedium>(view, R.id.rental_td_owner_section_title) == null) return@lookup
            id = R.id.rental_td_divider_one
            if (ViewFinder.findChildViewById<CustomView>(view, R.id.rental_td_divider_one) == null) return@lookup
            id = R.id.rental_td_divider_two
            if (ViewFinder.findChildViewById<CustomView>(view, R.id.rental_td_divider_two) == null) return@lookup
            id = R.id.rental_td_header
            val detailsView = ViewFinder.findChildViewById<View>(view, R.id.rental_td_header) ?: return@lookup
            // Each included section is bound by its own binding class, which searches only inside
            // the sub-view just found.
            val rentalDetails = RentalDetailsBinding.bind(detailsView)
            id = R.id.rental_td_vehicle_card
            val fareTitleView = ViewFinder.findChildViewById<View>(view, R.id.rental_td_vehicle_card) ?: return@lookup
            val fareTitle = ComponentContainer.bind(fareTitleView)
            id = R.id.rental_td_address_card
            val extraDetailsView = ViewFinder.findChildViewById<View>(view, R.id.rental_td_address_card) ?: return@lookup
            val extraDetails = ExtraDetailsBinding.bind(extraDetailsView)
            id = R.id.rental_td_schedule_card
            val tripDetailView = ViewFinder.findChildViewById<View>(view, R.id.rental_td_schedule_card) ?: return@lookup
            val tripDetail = TripDetailBinding.bind(tripDetailView)
            id = R.id.rental_td_owner_driver_card
            val actionView = ViewFinder.findChildViewById<View>(view, R.id.rental_td_owner_driver_card) ?: return@lookup
            val action = ActionBinding.bind(actionView)
            id = R.id.rental_label_text
            val medium = ViewFinder.findChildViewById<TextViewMedium>(view, R.id.rental_label_text) ?: return@lookup
            id = R.id.rental_td_insurance_group
            val group = ViewFinder.findChildViewById<Group>(view, R.id.rental_td_insurance_group) ?: return@lookup
            id = R.id.rental_td_recipient_container
            if (ViewFinder.findChildViewById<CustomConstraintLayout>(view, R.id.rental_td_recipient_container) == null) return@lookup
            id = R.id.rental_td_refresh_text
            // medium1 and layout1 are matched to binding properties by constructor position, so
            // reordering the arguments below would swap which view each property refers to.
            val medium1 = ViewFinder.findChildViewById<TextViewMedium>(view, R.id.rental_td_refresh_text) ?: return@lookup
            id = R.id.rental_td_bookings_icon
            if (ViewFinder.findChildViewById<ImageView>(view, R.id.rental_td_bookings_icon) == null) return@lookup
            id = R.id.rental_td_bookings_text
            if (ViewFinder.findChildViewById<TextViewMedium>(view, R.id.rental_td_bookings_text) == null) return@lookup
            id = R.id.rental_td_confirmed_scroll
            if (ViewFinder.findChildViewById<ScrollView>(view, R.id.rental_td_confirmed_scroll) == null) return@lookup
            id = R.id.rental_td_bookings_button
            val layout1 = ViewFinder.findChildViewById<CustomConstraintLayout>(view, R.id.rental_td_bookings_button) ?: return@lookup
            id = R.id.rental_td_pickup_icon
            if (ViewFinder.findChildViewById<ImageView>(view, R.id.rental_td_pickup_icon) == null) return@lookup
            id = R.id.rental_td_drop_icon
            if (ViewFinder.findChildViewById<ImageView>(view, R.id.rental_td_drop_icon) == null) return@lookup
            id = R.id.rental_td_route_title
            if (ViewFinder.findChildViewById<TextViewMedium>(view, R.id.rental_td_route_title) == null) return@lookup
            id = R.id.rental_td_divider_three
            if (ViewFinder.findChildViewById<CustomView>(view, R.id.rental_td_divider_three) == null) return@lookup
            id = R.id.rental_td_divider_four
            if (ViewFinder.findChildViewById<CustomView>(view, R.id.rental_td_divider_four) == null) return@lookup
            id = R.id.rental_td_state_layout
            // The state layout is the last required view; after it every lookup has succeeded.
            val constraintLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.rental_td_state_layout) ?: return@lookup
            // The inflated top-level view must be a CustomConstraintLayout, or this cast throws
            // ClassCastException.
            return RentalConfirmedTripDetailsBinding(
                (view as CustomConstraintLayout), layout, rentalDetails, fareTitle, extraDetails,
                tripDetail, action, medium, group, medium1, layout1, constraintLayout
            )
        }
        // Reached only when a lookup failed; getResourceName gives the package:type/name form of
        // the missing id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun loadTripDetails() {
        // Uses the view lifecycle, so collection ends when the view is destroyed even if the
        // fragment stays on the back stack.
        val owner = viewLifecycleOwner
        val uiState = viewModel.uiState
        owner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled below it, so
            // returning to the screen does not stack collectors.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect(ViewStateCollector(this@RentalConfirmedTripDetailsFragment, 17))
            }
        }
        // The fetch uses the cached bookingId and is the same request that the error-text handler
        // below sends again.
        viewModel.onAction(FetchRentalBookingDetails(bookingId))
        binding.rentalTripDetailsHeader.approxFareCallIconImageView.setOnSafeClickListener {
            // The header icon leaves with a plain navigateUp, without going through
            // ConfirmedTripActionLambda.
            findNavController().navigateUp()
        }
        binding.driverDetailsLayout.driverDetailsThumbnail.setOnSafeClickListener {
            // Each remaining handler runs its own numbered case; the number is the only link
            // between a view and its behaviour, so changing it moves the action to another view.
            ConfirmedTripActionLambda(this, 7)()
        }
        binding.ownerDriverCard.ownerAvatar.setOnSafeClickListener {
            ConfirmedTripActionLambda(this, 6)()
        }
        binding.driverAdditionalInfoDetailsTable.trafficViolationTitle.setOnSafeClickListener {
            ConfirmedTripActionLambda(this, 2)()
        }
        // Tapping the error text repeats the initial fetch with the same bookingId.
        binding.errorText.setOnSafeClickListener {
            viewModel.onAction(FetchRentalBookingDetails(bookingId))
        }
        binding.txtContactDriver.setOnSafeClickListener {
            ConfirmedTripActionLambda(this, 8)()
        }
        binding.recipientContainer.btnContactDriver.setOnSafeClickListener {
            ConfirmedTripActionLambda(this, 3)()
        }
        binding.recipientContainer.btnCancelBooking.setOnSafeClickListener {
            ConfirmedTripActionLambda(this, 5)()
        }
        binding.recipientContainer.approxFareCallIconImageView.setOnSafeClickListener {
            ConfirmedTripActionLambda(this, 9)()
        }
        binding.payButtonLayout.setOnSafeClickListener {
            ConfirmedTripActionLambda(this, 4)()
        }
    }

    // What app.rental.tripdetails.CollectConfirmedStateLambda calls while it collects the screen state.
    fun registerIdlingResourceFalse() = Unit

    /**
     * Passes the message to the state layout together with case 1 of ConfirmedTripActionLambda as
     * the retry action.
     */
    fun showApiError(message: String) = binding.stateLayout.p(message = message, retry = ConfirmedTripActionLambda(this, 1))

    /**
     * Only clears the loading state on the state layout.
     */
    fun hideApiError() = binding.stateLayout.setLoading(false)

    /**
     * Exported as showBookingDetails because a plain setBookingDetails would clash on the JVM with
     * the bookingDetails property setter; Kotlin callers still use setBookingDetails.
     */
    @JvmName("showBookingDetails")
    fun setBookingDetails(details: RentalBookingDetailsApiEntity) {
        bookingDetails = details
    }
}
