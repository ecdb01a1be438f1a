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

class RentalCompletedTripDetailsFragment : CompletedTripDetailsFragmentBase<RentalCompletedTripDetailsBinding>() {

    var reviewSubmitted = false

    var bookingDetails: RentalBookingDetailsApiEntity? = null

    lateinit var bookingJson: String

    @Inject
    lateinit var gson: Gson

    private val args: RentalCompletedTripDetailsFragmentArgs by navArgs()

    private val viewModel: RentalTripDetailsViewModel by viewModels()

    private val bookingId: Int by lazy { CompletedTripActionLambda(this, 0)() as Int }

    /** Where the trip's photos are served from (set by the Hilt base). */
    @JvmField
    var imageBaseUrl = ""

    /** The booking the destination was opened for (the notification target, if any, wins: CompletedTripActionLambda's first case). */
    val activityViewModelDelegate: Lazy<Any> = lazy { BidRefreshRequest(args.bookingId) }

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
        val view = layoutInflater.inflate(2131427437, null, false)
        var id = 2131230870
        run lookup@{
            if (ViewFinder.findChildViewById<ImageView>(view, 2131230870) == null) return@lookup
            id = 2131230942
            val layout = ViewFinder.findChildViewById<CustomConstraintLayout>(view, 2131230942) ?: return@lookup
            id = 2131230944
            if (ViewFinder.findChildViewById<ImageView>(view, 2131230944) == null) return@lookup
            id = 2131230946
            if (ViewFinder.findChildViewById<TextViewMedium>(view, 2131230946) == null) return@lookup
            id = 2131231324
            val detailsView = ViewFinder.findChildViewById<View>(view, 2131231324) ?: return@lookup
            val rentalDetails = RentalDetailsBinding.bind(detailsView)
            id = 2131231325
            val fareTitleView = ViewFinder.findChildViewById<View>(view, 2131231325) ?: return@lookup
            val fareTitle = ComponentContainer.bind(fareTitleView)
            id = 2131231335
            val ratingView = ViewFinder.findChildViewById<View>(view, 2131231335) ?: return@lookup
            // A missing view inside the rating section is reported against that section.
            val rating = run rating@{
                id = 2131231962
                if (ViewFinder.findChildViewById<TextViewMedium>(ratingView, 2131231962) == null) return@rating null
                id = 2131232271
                val bar = ViewFinder.findChildViewById<RatingBar>(ratingView, 2131232271) ?: return@rating null
                id = 2131232274
                val ratingLayout =
                    ViewFinder.findChildViewById<CustomConstraintLayout>(ratingView, 2131232274) ?: return@rating null
                id = 2131232275
                val ratingGroup = ViewFinder.findChildViewById<Group>(ratingView, 2131232275) ?: return@rating null
                id = 2131232276
                if (ViewFinder.findChildViewById<ImageView>(ratingView, 2131232276) == null) return@rating null
                id = 2131232278
                val ratingText =
                    ViewFinder.findChildViewById<TextViewRegular>(ratingView, 2131232278) ?: return@rating null
                id = 2131232365
                if (ViewFinder.findChildViewById<CustomView>(ratingView, 2131232365) == null) return@rating null
                id = 2131232366
                if (ViewFinder.findChildViewById<CustomView>(ratingView, 2131232366) == null) return@rating null
                id = 2131232469
                if (ViewFinder.findChildViewById<TextViewRegular>(ratingView, 2131232469) == null) return@rating null
                id = 2131232365
                ComponentContainer(ratingView as CustomConstraintLayout, bar, ratingLayout, ratingGroup, ratingText)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + ratingView.resources.getResourceName(id)
            )
            id = 2131231337
            val tripDetailView = ViewFinder.findChildViewById<View>(view, 2131231337) ?: return@lookup
            val tripDetail = TripDetailBinding.bind(tripDetailView)
            id = 2131231340
            val actionView = ViewFinder.findChildViewById<View>(view, 2131231340) ?: return@lookup
            val action = ActionBinding.bind(actionView)
            id = 2131231364
            val medium = ViewFinder.findChildViewById<TextViewMedium>(view, 2131231364) ?: return@lookup
            id = 2131231365
            val group = ViewFinder.findChildViewById<Group>(view, 2131231365) ?: return@lookup
            id = 2131231979
            if (ViewFinder.findChildViewById<ScrollView>(view, 2131231979) == null) return@lookup
            id = 2131232365
            if (ViewFinder.findChildViewById<CustomView>(view, 2131232365) == null) return@lookup
            id = 2131232426
            val constraintLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, 2131232426) ?: return@lookup
            return RentalCompletedTripDetailsBinding(
                (view as CustomConstraintLayout), layout, rentalDetails, fareTitle, rating,
                tripDetail, action, medium, group, constraintLayout
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun fetchBookingDetails() {
        viewModel.onAction(FetchRentalBookingDetails(bookingId))
    }

    override fun loadTripDetails() {
        val owner = viewLifecycleOwner
        val uiState = viewModel.uiState
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect(ViewStateCollector(this@RentalCompletedTripDetailsFragment, 16))
            }
        }
        binding.tripDetailsHeader.tripDetailsMobileNumber.visibility = View.GONE
        binding.tripDetailsHeader.tripDetailsRating.visibility = View.VISIBLE
        binding.tripDetailsHeader.tripDetailsDuration.visibility = View.VISIBLE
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
        binding.errorText.setOnSafeClickListener {
            fetchBookingDetails()
        }
        val reviewResult = getNavigationResult<Boolean>("isReviewSubmitted")
        if (reviewResult != null) {
            reviewResult.observe(this) {
                if (reviewSubmitted) {
                    return@observe
                }
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("isReviewSubmitted")
                reviewSubmitted = true
                fetchBookingDetails()
            }
        }
    }

    // What app.rental.tripdetails.CollectCompletedStateLambda calls while it collects the screen state.
    fun registerIdlingResourceFalse() = Unit

    fun showApiError(message: String) = binding.stateLayout.p(message = message, retry = CompletedTripActionLambda(this, 1))

    fun hideApiError() = binding.stateLayout.setLoading(false)

    @JvmName("showBookingDetails")
    fun setBookingDetails(details: RentalBookingDetailsApiEntity) {
        bookingDetails = details
    }
}
