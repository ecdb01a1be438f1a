/*
 * Shows a past rental trip's details and reports the outcome of a review through messages.
 * setupViews first starts collecting two view-model flows while the view is at least STARTED:
 * review events become messages, and each screen state goes to a ReviewStateHandler. It then fills
 * the toolbar, status, amount, addresses, vehicle and date fields from navArgs and wires the back
 * and image clicks.
 */
package com.cyteto.trip_review

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson as l_2
import com.cyteto.jatriuser.R
import app.welnelia.rental.RentalReviewLambda
import app.welnelia.rental.ReviewStateHandler
import navigation.NavigationHelper
import com.cyteto.entity.navigation.rental.RentalWelneLiaArguments
import databinding.RentalTripReviewBinding
import dateutils.formatDate
import dateutils.toDate
import app.rental.base.loadImage
import extensions.onClick
import javax.inject.Inject
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.welnelia.rental.BaseFragment
import app.welnelia.rental.RentalWelneLiaFragmentArgs

class RentalWelneLiaFragment :
    BaseFragment<RentalTripReviewBinding>() {

    val args: RentalWelneLiaFragmentArgs by navArgs()

    /**
     * Built lazily on first access, so the lambda runs once and only after the fragment exists;
     * the cast throws ClassCastException if the lambda returns any other type.
     */
    val navArgs: RentalWelneLiaArguments by lazy { RentalReviewLambda(this, 3)() as RentalWelneLiaArguments }

    @Inject
    lateinit var imageBaseUrl: String

    @Inject
    lateinit var gson: l_2

    val viewModel: RentalWelneLiaViewModel by viewModels()

    override fun inflateBinding() =
        RentalTripReviewBinding.inflate(layoutInflater)


    /**
     * Binding access below assumes the view is already inflated.
     */
    override fun setupViews() {


        val uiEvents = viewModel.events.asSharedFlow()
        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED, resumes on return, and ends when
            // the view is destroyed.
            eventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // events is created with no replay, so an event emitted while nothing collects is
                // not delivered later.
                uiEvents.collect { event ->
                    when (event) {
                        is ReviewEvent.ReviewSuccess -> handleSuccess(event.message)
                        is ReviewEvent.ReviewError -> handleError(event.message)
                    }
                }
            }
        }


        // uiState also has no replay, so a state emitted while the view is stopped is not shown on
        // restart.
        val screenState = viewModel.uiState.asSharedFlow()
        val screenStateOwner = viewLifecycleOwner
        screenStateOwner.lifecycleScope.launch {
            screenStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A new handler is built for every emitted state.
                screenState.collect { state ->
                    ReviewStateHandler(this@RentalWelneLiaFragment, 0).emit(state)
                }
            }
        }

        binding.toolBar.txtTitle.text = getString(R.string.past_trip_details)
        binding.toolBar.txtSubText.visibility = View.VISIBLE
        binding.toolBar.txtSubText.text = getString(R.string.booking_id_with_x, navArgs.booking_id)
        binding.toolBar.txtSubText.isClickable = false
        binding.txtStatus.setText(navArgs.status)
        binding.txtTotalAmount.setText(getString(R.string.bdt_amount_template, navArgs.sub_total_amount))
        binding.txtPickUpLocationDynamicText.setText(navArgs.pick_address)
        // The via row is hidden when via_address is empty, though its text is still set.
        binding.groupViaLocation.visibility = if (navArgs.via_address.isNotEmpty()) View.VISIBLE else View.GONE
        binding.txtVIAPickUpLocationDynamicText.setText(navArgs.via_address)
        binding.txtDropOffLocationDynamicText.setText(navArgs.drop_address)
        // With no vehicle photos the URL is the base URL alone; otherwise it is the base URL
        // followed by the first photo's string form.
        binding.imgLandCruiser.loadImage(
            imageBaseUrl + (navArgs.vehicle_photos.firstOrNull()?.toString() ?: ""),
            placeholder = R.drawable.ic_rental_fallbase_car
        )
        binding.txtCarType.text = navArgs.vehicle_model
        binding.txtRegistrationNumber.text = navArgs.vehicle_registration_number
        // date_time is parsed separately for each format: 12-hour time with AM/PM here, day, short
        // month and year below.
        binding.txtTime.text = navArgs.date_time.toDate().formatDate("hh:mm a")
        binding.txtDate.text = navArgs.date_time.toDate().formatDate("dd MMM yyyy")

        binding.toolBar.imgToolBarIcon.onClick {
            findNavController().popBackStack()
        }
        binding.imgAndroid.onClick {
            // Uses the same lambda class as navArgs with a different argument, and ignores its
            // result.
            RentalReviewLambda(this@RentalWelneLiaFragment, 2)()
        }

    }


    /**
     * Reading this triggers the lazy navArgs load if it has not run yet.
     */
    val reviewArguments get() = navArgs

    fun handleSuccess(message: String) = showMessage(message)

    /**
     * Errors are shown the same way as successes.
     */
    fun handleError(message: String) = showMessage(message)

    fun setNavigationResult(key: String, value: Any?) = NavigationHelper.setNavigationResult(this, key, value)

    fun navigateBack() = NavigationHelper.navigateBack(this)
}
