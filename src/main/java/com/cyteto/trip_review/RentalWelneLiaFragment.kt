package com.cyteto.trip_review

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.l_2
import com.cyteto.entity.navigation.rental.RentalWelneLiaArguments
import databinding.RentalTripReviewBinding
import dateutil.formatDate
import dateutil.toDate
import extension.loadImage
import extensions.onClick
import javax.inject.Inject
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.welnelia.rental.BaseFragment
import app.welnelia.rental.RentalWelneLiaFragmentArgs

class RentalWelneLiaFragment :
    BaseFragment<RentalTripReviewBinding>() {

    private val args: RentalWelneLiaFragmentArgs by navArgs()

    private val navArgs: RentalWelneLiaArguments by lazy { args.rentalWelneLiaArguments }

    @Inject
    lateinit var imageBaseUrl: String

    @Inject
    lateinit var gson: l_2

    private val viewModel: RentalWelneLiaViewModel by viewModels()

    override fun inflateBinding() =
        RentalTripReviewBinding.inflate(layoutInflater)


    override fun setupViews() {


        val uiEvents = viewModel.events.asSharedFlow()
        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch {
            eventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiEvents.collect { event ->
                    when (event) {
                        is ReviewEvent.ReviewSuccess -> handleSuccess(event.message)
                        is ReviewEvent.ReviewError -> handleError(event.message)
                    }
                }
            }
        }


        val screenState = viewModel.repository.screenState.asSharedFlow()
        val screenStateOwner = viewLifecycleOwner
        screenStateOwner.lifecycleScope.launch {
            screenStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                screenState.collect { state ->
                    handleScreenState(state)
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
        binding.groupViaLocation.visibility = if (navArgs.via_address.isNotEmpty()) View.VISIBLE else View.GONE
        binding.txtVIAPickUpLocationDynamicText.setText(navArgs.via_address)
        binding.txtDropOffLocationDynamicText.setText(navArgs.drop_address)
        binding.imgLandCruiser.loadImage(
            imageBaseUrl + navArgs.vehicle_photos[0].toString(),
            placeholder = R.drawable.ic_rental_fallbase_car
        )
        binding.txtCarType.text = navArgs.vehicle_model
        binding.txtRegistrationNumber.text = navArgs.vehicle_registration_number
        binding.txtTime.text = navArgs.date_time.toDate().formatDate("hh:mm a")
        binding.txtDate.text = navArgs.date_time.toDate().formatDate("dd MMM yyyy")

        binding.toolBar.imgToolBarIcon.onClick {
            findNavController().popBackStack()
        }
        binding.imgAndroid.onClick {
            if (canDeviceAccessMedia()) {
                checkPermission()
            } else {
                downloadFilePdf()
            }
        }

    }

}
