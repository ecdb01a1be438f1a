/*
 * Shows a rental trip that is in progress. On view setup it collects the view model's state while
 * the view is at least STARTED, asks for the booking details of the trip id, and asks again when a
 * payment-type update reports success. Each tappable view is paired with a label, and alert turns
 * that label into a numbered RentalTripActionLambda case. The trip id is worked out once and
 * reused by both fetches.
 */
package com.cyteto.tripdetails

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson as l_2
import com.cyteto.entity.rental.RentalBookingDetailsApiEntity
import app.ui.binding.RentalInProgressBinding
import app.rental.tripdetails.FetchBookingDetailsApi
import app.rental.tripdetails.InProgressTripDetailsFragmentArgs
import app.rental.tripdetails.InProgressTripDetailsFragmentBase
import app.image.ImageLoader
import navigation.NavigationHelper
import kotlinx.coroutines.launch
import app.rental.tripdetails.RentalTripActionLambda
import app.ui.state.ViewStateCollector

class RentalInProgressTripDetailsFragment : InProgressTripDetailsFragmentBase<RentalInProgressBinding>() {


    private val args by navArgs<InProgressTripDetailsFragmentArgs>()

    /**
     * Computed on first access by running case 0 and casting the result to Int; a non-Int result
     * throws ClassCastException, and later reads reuse the cached value.
     */
    val tripIdArgument by lazy { RentalTripActionLambda(this, 0)() as Int }

    /** The destination's arguments (RentalTripActionLambda reads the booking id from them when no notification names one). */
    val viewModelDelegate = lazy { args }

    /** Where the trip's photos are served from (set by the Hilt base). */
    @JvmField
    var imageBaseUrl = ""

    /**
     * Stays null until something assigns it; rentalBookingDetails only reads it back.
     */
    var bookingDetails: RentalBookingDetailsApiEntity? = null

    val rentalBookingDetails get() = bookingDetails

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var tripId: String


    lateinit var gson: l_2

    val viewModel: RentalTripDetailsViewModel by viewModels()

    override fun createBinding() = RentalInProgressBinding.inflate(layoutInflater)

    override fun initViews() {


        val uiState = viewModel.uiState
        val lifecycleOwner = viewLifecycleOwner
        // Uses the view's lifecycle, not the fragment's, so collection ends when the view is
        // destroyed and a recreated view starts its own.
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so hidden screens do
            // not render state.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect(ViewStateCollector(this@RentalInProgressTripDetailsFragment, 18))
            }
        }

        // First load of the booking; the view model launches it in its own scope.
        viewModel.stateHandler(FetchBookingDetailsApi(tripIdArgument))


        /**
         * Listen for the payment type update result
         */
        NavigationHelper.getNavigationResult<Boolean>(
            this,
            "isPaymentTypeUpdated"
        )?.observe(
            viewLifecycleOwner
        ) {

            // Only a true result reloads; false leaves the current details on screen.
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

    /** Runs what the named view stands for (RentalTripActionLambda's cases). */
    fun alert(what: String) {
        // Maps labels to action cases, for example "Back" runs case 4; any label not listed
        // returns without running anything.
        val action = when (what) {
            "Back" -> 4
            "Avatar" -> 9
            "sendButton" -> 2
            "callButton" -> 10
            "details_avatar" -> 5
            "details_phone" -> 1
            "details_cancel" -> 6
            "contact" -> 8
            "share" -> 7
            else -> return
        }
        RentalTripActionLambda(this, action)()
    }
}
