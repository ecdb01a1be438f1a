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

class RentalConfirmedTripDetailsFragment : ConfirmedTripDetailsFragmentBase<RentalConfirmedTripDetailsBinding>() {

    var bookingDetails: RentalBookingDetailsApiEntity? = null

    lateinit var bookingJson: String

    @Inject
    lateinit var gson: Gson

    private val args: RentalConfirmedTripDetailsFragmentArgs by navArgs()

    val viewModel: RentalTripDetailsViewModel by viewModels()

    val bookingId: Int by lazy { ConfirmedTripActionLambda(this, 10)() as Int }

    /** Where the trip's photos are served from (set by the Hilt base). */
    @JvmField
    var imageBaseUrl = ""

    /** The booking the destination was opened for (the notification target, if any, wins: ConfirmedTripActionLambda's last case). */
    val activityViewModelDelegate: Lazy<Any> = lazy { LoadAction(args.bookingId) }

    val tripId: Lazy<Int> = lazy { bookingId }

    /**
     * Inflates the layout and binds every required child view; a missing view
     * aborts with its resource name.
     */
    override fun createBinding(): RentalConfirmedTripDetailsBinding {
        val view = layoutInflater.inflate(2131427438, null, false)
        var id = 2131230934
        run lookup@{
            if (ViewFinder.findChildViewById<ImageView>(view, 2131230934) == null) return@lookup
            id = 2131230943
            val layout = ViewFinder.findChildViewById<CustomConstraintLayout>(view, 2131230943) ?: return@lookup
            id = 2131230944
            if (ViewFinder.findChildViewById<ImageView>(view, 2131230944) == null) return@lookup
            id = 2131230946
            if (ViewFinder.findChildViewById<TextViewMedium>(view, 2131230946) == null) return@lookup
            id = 2131231026
            if (ViewFinder.findChildViewById<TextViewMedium>(view, 2131231026) == null) return@lookup
            id = 2131231119
            if (ViewFinder.findChildViewById<CustomView>(view, 2131231119) == null) return@lookup
            id = 2131231120
            if (ViewFinder.findChildViewById<CustomView>(view, 2131231120) == null) return@lookup
            id = 2131231324
            val detailsView = ViewFinder.findChildViewById<View>(view, 2131231324) ?: return@lookup
            val rentalDetails = RentalDetailsBinding.bind(detailsView)
            id = 2131231325
            val fareTitleView = ViewFinder.findChildViewById<View>(view, 2131231325) ?: return@lookup
            val fareTitle = ComponentContainer.bind(fareTitleView)
            id = 2131231329
            val extraDetailsView = ViewFinder.findChildViewById<View>(view, 2131231329) ?: return@lookup
            val extraDetails = ExtraDetailsBinding.bind(extraDetailsView)
            id = 2131231336
            val tripDetailView = ViewFinder.findChildViewById<View>(view, 2131231336) ?: return@lookup
            val tripDetail = TripDetailBinding.bind(tripDetailView)
            id = 2131231339
            val actionView = ViewFinder.findChildViewById<View>(view, 2131231339) ?: return@lookup
            val action = ActionBinding.bind(actionView)
            id = 2131231364
            val medium = ViewFinder.findChildViewById<TextViewMedium>(view, 2131231364) ?: return@lookup
            id = 2131231365
            val group = ViewFinder.findChildViewById<Group>(view, 2131231365) ?: return@lookup
            id = 2131231681
            if (ViewFinder.findChildViewById<CustomConstraintLayout>(view, 2131231681) == null) return@lookup
            id = 2131231682
            val medium1 = ViewFinder.findChildViewById<TextViewMedium>(view, 2131231682) ?: return@lookup
            id = 2131231684
            if (ViewFinder.findChildViewById<ImageView>(view, 2131231684) == null) return@lookup
            id = 2131231685
            if (ViewFinder.findChildViewById<TextViewMedium>(view, 2131231685) == null) return@lookup
            id = 2131232004
            if (ViewFinder.findChildViewById<ScrollView>(view, 2131232004) == null) return@lookup
            id = 2131232035
            val layout1 = ViewFinder.findChildViewById<CustomConstraintLayout>(view, 2131232035) ?: return@lookup
            id = 2131232037
            if (ViewFinder.findChildViewById<ImageView>(view, 2131232037) == null) return@lookup
            id = 2131232039
            if (ViewFinder.findChildViewById<ImageView>(view, 2131232039) == null) return@lookup
            id = 2131232040
            if (ViewFinder.findChildViewById<TextViewMedium>(view, 2131232040) == null) return@lookup
            id = 2131232365
            if (ViewFinder.findChildViewById<CustomView>(view, 2131232365) == null) return@lookup
            id = 2131232406
            if (ViewFinder.findChildViewById<CustomView>(view, 2131232406) == null) return@lookup
            id = 2131232426
            val constraintLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, 2131232426) ?: return@lookup
            return RentalConfirmedTripDetailsBinding(
                (view as CustomConstraintLayout), layout, rentalDetails, fareTitle, extraDetails,
                tripDetail, action, medium, group, medium1, layout1, constraintLayout
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun loadTripDetails() {
        val owner = viewLifecycleOwner
        val uiState = viewModel.uiState
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect(ViewStateCollector(this@RentalConfirmedTripDetailsFragment, 17))
            }
        }
        viewModel.onAction(FetchRentalBookingDetails(bookingId))
        binding.rentalTripDetailsHeader.approxFareCallIconImageView.setOnSafeClickListener {
            findNavController().navigateUp()
        }
        binding.driverDetailsLayout.driverDetailsThumbnail.setOnSafeClickListener {
            ConfirmedTripActionLambda(this, 7)()
        }
        binding.ownerDriverCard.ownerAvatar.setOnSafeClickListener {
            ConfirmedTripActionLambda(this, 6)()
        }
        binding.driverAdditionalInfoDetailsTable.trafficViolationTitle.setOnSafeClickListener {
            ConfirmedTripActionLambda(this, 2)()
        }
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

    fun showApiError(message: String) = binding.stateLayout.p(message = message, retry = ConfirmedTripActionLambda(this, 1))

    fun hideApiError() = binding.stateLayout.setLoading(false)

    @JvmName("showBookingDetails")
    fun setBookingDetails(details: RentalBookingDetailsApiEntity) {
        bookingDetails = details
    }
}
