/*
 * Shows a completed rental trip. createBinding inflates the layout, checks that every required
 * child view exists and fails with the first missing view's resource name. loadTripDetails then
 * collects the view model's UI state while the view is started, adjusts the header, asks the view
 * model for the booking and wires click handlers. showApiError, hideApiError and
 * showBookingDetails update the screen from results. A review result posted on the navigation back
 * stack causes at most one extra fetch per fragment instance, guarded by reviewSubmitted, and back
 * presses and most taps run numbered cases of CompletedTripActionLambda.
 */
package com.cyteto.tripdetails

import actionbinding.ActionBinding
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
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
import com.elvovel.textview.TextViewRegular
import com.elvovel.view.CustomView
import com.elvovel.vsl.ConstraintLayout
import com.cyteto.entity.rental.RentalBookingDetailsApiEntity
import javax.inject.Inject
import kotlinx.coroutines.launch
import navresult.getNavigationResult
import app.ui.binding.ComponentContainer
import rentalbinding.RentalCompletedTripDetailsBinding
import rentalbinding.TripDetailsSection as RentalDetailsBinding
import app.ui.binding.TripDetailBinding
import app.rental.tripdetails.CompletedTripDetailsFragmentBase
import rentaltrip.FetchRentalBookingDetails
import rentaltrip.RentalCompletedTripDetailsFragmentArgs
import androidx.viewbinding.ViewBindings as ViewFinder
import app.rental.tripdetails.BidRefreshRequest
import app.rental.tripdetails.CompletedTripActionLambda
import app.ui.state.ViewStateCollector
import com.cyteto.jatriuser.R

class RentalCompletedTripDetailsFragment : CompletedTripDetailsFragmentBase<RentalCompletedTripDetailsBinding>() {

    /**
     * Starts false and is set true only by the review-result observer in loadTripDetails; nothing
     * shown here resets it, so after the first result every later one is ignored for this fragment
     * instance.
     */
    var reviewSubmitted = false

    /**
     * Holds the last entity passed to showBookingDetails; it stays null until the first result
     * arrives.
     */
    var bookingDetails: RentalBookingDetailsApiEntity? = null

    /**
     * Must be assigned before any read, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookingJson: String

    /**
     * Filled by field injection, so it can only be used after injection has run, not from
     * constructors or property initialisers.
     */
    @Inject
    lateinit var gson: Gson

    /**
     * Read from the fragment's arguments bundle on first access, so it must not be touched before
     * arguments are attached.
     */
    private val args: RentalCompletedTripDetailsFragmentArgs by navArgs()

    /**
     * Scoped to this fragment, so loadTripDetails and fetchBookingDetails talk to the same
     * instance, and that instance outlives configuration changes.
     */
    private val viewModel: RentalTripDetailsViewModel by viewModels()

    /**
     * Computed once, on first use, from case 0 of CompletedTripActionLambda and then cached for
     * every later fetch; the cast throws ClassCastException if that call returns anything other
     * than an Int.
     */
    private val bookingId: Int by lazy { CompletedTripActionLambda(this, 0)() as Int }

    /** Where the trip's photos are served from (set by the Hilt base). */
    @JvmField
    var imageBaseUrl = ""

    /** The booking the destination was opened for (the notification target, if any, wins: CompletedTripActionLambda's first case). */
    val activityViewModelDelegate: Lazy<Any> = lazy { BidRefreshRequest(args.bookingId) }

    /**
     * Registers the back handler with the fragment as lifecycle owner, so the dispatcher honours
     * it only while the fragment is started and drops it when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    CompletedTripActionLambda(this@RentalCompletedTripDetailsFragment, 2)()
                }
            }
        )
    }

    /**
     * Inflates the layout and binds every required child view; a missing view
     * aborts with its resource name.
     */
    override fun createBinding(): RentalCompletedTripDetailsBinding {
        // Inflated with a null parent and attachToRoot false, so the returned root is not attached
        // to any parent.
        val view = layoutInflater.inflate(R.layout.rental_completed_trip_details, null, false)
        // id always holds the view currently being looked up, so the check that fails first is the
        // one named in the exception.
        var id = R.id.rental_td_completed_icon
        // Every return@lookup leaves this block and falls through to the throw after it; only a
        // lookup where every view is found reaches the return inside.
        run lookup@{
            // Lookups whose result is discarded only assert that the layout contains the view; the
            // binding does not keep them.
            if (ViewFinder.findChildViewById<ImageView>(view, R.id.rental_td_completed_icon) == null) return@lookup
            id = R.id.rental_td_completed_recipient
            val layout = ViewFinder.findChildViewById<CustomConstraintLayout>(view, R.id.rental_td_completed_recipient) ?: return@lookup
            id = R.id.call_us_arrow
            if (ViewFinder.findChildViewById<ImageView>(view, R.id.call_us_arrow) == null) return@lookup
            id = R.id.call_us_title
            if (ViewFinder.findChildViewById<TextViewMedium>(view, R.id.call_us_title) == null) return@lookup
            id = R.id.rental_td_header
            val detailsView = ViewFinder.findChildViewById<View>(view, R.id.rental_td_header) ?: return@lookup
            // Included sections are bound by their own binding classes, which search only inside
            // the sub-view just found.
            val rentalDetails = RentalDetailsBinding.bind(detailsView)
            id = R.id.rental_td_vehicle_card
            val fareTitleView = ViewFinder.findChildViewById<View>(view, R.id.rental_td_vehicle_card) ?: return@lookup
            val fareTitle = ComponentContainer.bind(fareTitleView)
            id = R.id.rental_td_rating_card
            val ratingView = ViewFinder.findChildViewById<View>(view, R.id.rental_td_rating_card) ?: return@lookup
            // A missing view inside the rating section is reported against that section.
            val rating = run rating@{
                id = R.id.rental_td_rating_title
                // These searches start from ratingView, not the root, so each of these views must
                // be a descendant of the rating card.
                if (ViewFinder.findChildViewById<TextViewMedium>(ratingView, R.id.rental_td_rating_title) == null) return@rating null
                id = R.id.rental_td_rating_bar
                val bar = ViewFinder.findChildViewById<RatingBar>(ratingView, R.id.rental_td_rating_bar) ?: return@rating null
                id = R.id.rental_td_rate_prompt
                val ratingLayout =
                    ViewFinder.findChildViewById<CustomConstraintLayout>(ratingView, R.id.rental_td_rate_prompt) ?: return@rating null
                id = R.id.rental_td_rating_group
                val ratingGroup = ViewFinder.findChildViewById<Group>(ratingView, R.id.rental_td_rating_group) ?: return@rating null
                id = R.id.rental_td_rate_icon
                if (ViewFinder.findChildViewById<ImageView>(ratingView, R.id.rental_td_rate_icon) == null) return@rating null
                id = R.id.rental_td_review_text
                val ratingText =
                    ViewFinder.findChildViewById<TextViewRegular>(ratingView, R.id.rental_td_review_text) ?: return@rating null
                id = R.id.rental_td_divider_three
                if (ViewFinder.findChildViewById<CustomView>(ratingView, R.id.rental_td_divider_three) == null) return@rating null
                id = R.id.rental_td_divider_five
                if (ViewFinder.findChildViewById<CustomView>(ratingView, R.id.rental_td_divider_five) == null) return@rating null
                id = R.id.rental_td_rate_prompt_text
                if (ViewFinder.findChildViewById<TextViewRegular>(ratingView, R.id.rental_td_rate_prompt_text) == null) return@rating null
                id = R.id.rental_td_divider_three
                // The rating card's own root must be a CustomConstraintLayout, or this cast throws
                // ClassCastException.
                ComponentContainer(ratingView as CustomConstraintLayout, bar, ratingLayout, ratingGroup, ratingText)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + ratingView.resources.getResourceName(id)
            )
            // id is reassigned here, so the value left behind by the rating block never reaches
            // the outer throw.
            id = R.id.rental_td_completed_address_card
            val tripDetailView = ViewFinder.findChildViewById<View>(view, R.id.rental_td_completed_address_card) ?: return@lookup
            val tripDetail = TripDetailBinding.bind(tripDetailView)
            id = R.id.rental_td_completed_schedule_card
            val actionView = ViewFinder.findChildViewById<View>(view, R.id.rental_td_completed_schedule_card) ?: return@lookup
            val action = ActionBinding.bind(actionView)
            id = R.id.rental_label_text
            val medium = ViewFinder.findChildViewById<TextViewMedium>(view, R.id.rental_label_text) ?: return@lookup
            id = R.id.rental_td_insurance_group
            val group = ViewFinder.findChildViewById<Group>(view, R.id.rental_td_insurance_group) ?: return@lookup
            id = R.id.rental_td_completed_scroll
            if (ViewFinder.findChildViewById<ScrollView>(view, R.id.rental_td_completed_scroll) == null) return@lookup
            id = R.id.rental_td_divider_three
            if (ViewFinder.findChildViewById<CustomView>(view, R.id.rental_td_divider_three) == null) return@lookup
            id = R.id.rental_td_state_layout
            val constraintLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.rental_td_state_layout) ?: return@lookup
            // The inflated top-level view must likewise be a CustomConstraintLayout for this cast
            // to succeed.
            return RentalCompletedTripDetailsBinding(
                (view as CustomConstraintLayout), layout, rentalDetails, fareTitle, rating,
                tripDetail, action, medium, group, constraintLayout
            )
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun fetchBookingDetails() {
        // Each call sends a fresh request with the cached bookingId, whether it comes from load,
        // the error text or a review result.
        viewModel.onAction(FetchRentalBookingDetails(bookingId))
    }

    override fun loadTripDetails() {
        // Uses the view lifecycle, so collection ends when the view is destroyed even while the
        // fragment itself stays on the back stack.
        val owner = viewLifecycleOwner
        val uiState = viewModel.uiState
        owner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // falls below, so a returning screen resubscribes instead of stacking collectors.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect(ViewStateCollector(this@RentalCompletedTripDetailsFragment, 16))
            }
        }
        // These three header views are set before any data arrives, so their visibility in the
        // layout file has no effect on this screen.
        binding.tripDetailsHeader.tripDetailsMobileNumber.visibility = View.GONE
        binding.tripDetailsHeader.tripDetailsRating.visibility = View.VISIBLE
        binding.tripDetailsHeader.tripDetailsDuration.visibility = View.VISIBLE
        // The fetch is sent right after the collector is launched, but collection itself begins
        // only once the view is started.
        fetchBookingDetails()
        binding.tripDetailsHeader.approxFareCallIconImageView.setOnSafeClickListener {
            CompletedTripActionLambda(this, 2)()
        }
        binding.recipientContainer.approxFareCallIconImageView.setOnSafeClickListener {
            CompletedTripActionLambda(this, 4)()
        }
        binding.driverContainer.setOnSafeClickListener {
            CompletedTripActionLambda(this, 3)()
        }
        // calendar and safety sharing are for trips still to come
        binding.recipientContainer.btnContactDriver.visibility = View.GONE
        binding.recipientContainer.btnCancelBooking.visibility = View.GONE
        // Tapping the error text repeats the same fetch.
        binding.errorText.setOnSafeClickListener {
            fetchBookingDetails()
        }
        // A null result holder means nothing is observed, and then no review-triggered refetch can
        // happen.
        val reviewResult = getNavigationResult<Boolean>("isReviewSubmitted")
        if (reviewResult != null) {
            // Observed with the fragment, not the view lifecycle, and the handler never reads the
            // Boolean, so any emitted value counts as a submitted review.
            reviewResult.observe(this) {
                if (reviewSubmitted) {
                    return@observe
                }
                // Removing the key stops the same result from being delivered again, and setting
                // the flag blocks later emissions, so one review leads to at most one refetch.
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("isReviewSubmitted")
                reviewSubmitted = true
                fetchBookingDetails()
            }
        }
    }

    // What app.rental.tripdetails.CollectCompletedStateLambda calls while it collects the screen state.
    fun registerIdlingResourceFalse() = Unit

    /**
     * Passes the message to the state layout together with case 1 of CompletedTripActionLambda as
     * the retry action.
     */
    fun showApiError(message: String) = binding.stateLayout.p(message = message, retry = CompletedTripActionLambda(this, 1))

    /**
     * Only clears the loading state on the state layout; the message shown by showApiError is not
     * reset here.
     */
    fun hideApiError() = binding.stateLayout.setLoading(false)

    /**
     * A plain setBookingDetails would clash on the JVM with the bookingDetails property setter, so
     * this function is exported as showBookingDetails; Kotlin callers still use setBookingDetails.
     */
    @JvmName("showBookingDetails")
    fun setBookingDetails(details: RentalBookingDetailsApiEntity) {
        bookingDetails = details
    }
}
