package com.cyteto.tripdetails

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.gson.l_2
import com.cyteto.entity.rental.RentalBookingDetailsApiEntity
import app.ui.binding.RentalInProgressBinding
import app.rental.tripdetails.FetchBookingDetailsApi
import app.rental.tripdetails.InProgressTripDetailsFragmentArgs
import app.rental.tripdetails.InProgressTripDetailsFragmentBase
import app.image.ImageLoader
import navigation.NavigationHelper
import kotlinx.coroutines.launch

class RentalInProgressTripDetailsFragment : InProgressTripDetailsFragmentBase<RentalInProgressBinding>() {


    private val args by navArgs<InProgressTripDetailsFragmentArgs>()

    private val tripIdArgument by lazy { args.tripId }

    lateinit var bookingDetails: RentalBookingDetailsApiEntity

    lateinit var tripId: String


    lateinit var gson: l_2

    private val viewModel: RentalTripDetailsViewModel by viewModels()

    override fun createBinding() = RentalInProgressBinding.inflate(layoutInflater)

    override fun initViews() {


        val uiState = viewModel.uiState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { handleUIState(it) }
            }
        }

        viewModel.stateHandler(FetchBookingDetailsApi(tripIdArgument))


        /**
         * Listen for the payment type update result
         */
        NavigationHelper.observeResult<Boolean>(
            this,
            "isPaymentTypeUpdated"
        )?.observe(
            viewLifecycleOwner
        ) {

            if (it) viewModel.stateHandler(FetchBookingDetailsApi(tripIdArgument))

        }




        ImageLoader.load(binding.layout.backImage) { alert("Back") }
        ImageLoader.load(binding.profile.avatar) { alert("Avatar") }
        ImageLoader.load(binding.sendButton) { alert("sendButton") }
        ImageLoader.load(binding.callButton) { alert("callButton") }
        ImageLoader.load(binding.details.avatar) { alert("details_avatar") }
        ImageLoader.load(binding.details.phone) { alert("details_phone") }
        ImageLoader.load(binding.details.cancel) { alert("details_cancel") }
        ImageLoader.load(binding.contact) { alert("contact") }
        ImageLoader.load(binding.share) { alert("share") }
    }
}
