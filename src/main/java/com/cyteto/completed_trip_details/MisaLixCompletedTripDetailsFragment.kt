/*
 * Shows one completed booking and lets the user open its review sheet. initViews picks the booking
 * id, collects the view model's uiState into render while the view is started, then asks for the
 * details. render fills the screen and decides whether the review taps do anything. A true
 * "isRatingSubmitted" navigation result reloads the booking and is handed back on a normal exit.
 * Back from a notification goes to the home deep link instead.
 */
package com.cyteto.completed_trip_details

import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import databinding.RentalReturnCompletedTripDetailsBinding
import extensions.setClick
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import android.view.View
import app.misalix.ui.BookingDetailsApiError
import app.misalix.ui.BookingDetailsApiResult
import app.misalix.ui.BookingDetailsApiSuccess
import app.misalix.ui.LoadingState
import com.cyteto.entity.navigation.toMisaLixWelneLiaArguments
import databinding.MisalixReviewLayoutBinding
import com.cyteto.completed_trip_details.R
import navigator.RentalReturnNavigator
import app.misalix.ui.BaseHiltFragment
import app.misalix.ui.FetchBookingDetailsApi
import app.misalix.ui.MisaLixDetailsFragmentArgs

@AndroidEntryPoint
class MisaLixCompletedTripDetailsFragment : BaseHiltFragment<RentalReturnCompletedTripDetailsBinding>() {
    @Inject
    lateinit var gson: Gson
    private val viewModel by viewModels<MisaLixCompetedTripDetailsViewModel>()
    private val navArgs by navArgs<MisaLixDetailsFragmentArgs>()
    @Inject
    lateinit var navigator: RentalReturnNavigator
    /**
     * Stays -1 until initViews sets it, so a request sent earlier would ask for booking -1.
     */
    private var tripId: Int = -1
    /**
     * Holds the JSON review arguments. It is null before the details load and once the booking is
     * rated, and the review taps do nothing while it is null.
     */
    private var tripIdText: String? = null
    /**
     * Set once a rating comes back, so the previous screen learns of it on exit.
     */
    var ratingSubmitted = false

    // Set by the Hilt base: where the vehicle photos are stored.
    @JvmField var uploadBaseUri: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so the callback goes away with the fragment.
        // Because it is enabled, it replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    override fun initViews() {
        val binding = binding!!
        // A non-empty notificationTarget wins over the nav argument. toInt throws
        // NumberFormatException if that string is not a whole number.
        tripId =
            if (!arguments?.getString("notificationTarget")
                    .isNullOrEmpty()
            ) {
                // The -1 fallback applies only if the argument is null here, although it was just
                // checked.
                arguments?.getString("notificationTarget")?.toInt() ?: -1
            } else {
                navArgs.bookingId.toInt()
            }
        val uiState = viewModel.uiState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops when the view stops and restarts on the next start. A StateFlow
            // gives the newest value on each restart, so render catches up with anything missed.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { render(it) }
            }
        }
        // The details are fetched each time the view is created, including after a return from the
        // back stack.
        requestDetails()
        binding.imgBack.setClick {
            handleBackPress()
        }
        binding.layoutReview.layoutRating.setClick {
            tripIdText?.let { navigator.openReviewBottomSheet(this@MisaLixCompletedTripDetailsFragment, it) }
        }
        binding.layoutRetry.setClick {
            requestDetails()
        }
        binding.layoutReview.tvReview.setClick {
            tripIdText?.let { navigator.openReviewBottomSheet(this@MisaLixCompletedTripDetailsFragment, it) }
        }

        // If the helper returns null, nothing is observed. A true result marks the rating and
        // reloads, so the new rating shows and tripIdText turns null.
        getNavigationResult<Boolean>("isRatingSubmitted")?.observe(viewLifecycleOwner) { submitted ->
            if (submitted) {
                ratingSubmitted = true
                requestDetails()
            }
        }
    }

    // the back and review taps as the merged handlers (app.misalix.ui.ReviewFragmentActions, BackPressCallback) call them
    fun goBack() = handleBackPress()

    /**
     * Does the same as the two review taps in initViews.
     */
    val reviewTripCLClickEventDispatcher: () -> Unit = {
        tripIdText?.let { navigator.openReviewBottomSheet(this@MisaLixCompletedTripDetailsFragment, it) }
    }

    private fun handleBackPress() {
        // Opened from a notification: leave through the deep link instead of popping back
        if (arguments?.getString("notificationTarget") != null) {
            // The stack is popped up to and including nav_cyteto before the deep link opens.
            navigateToDeepLink(Uri.parse(getString(R.string.deep_link_home)), R.id.nav_cyteto, true)
            return
        }
        // The result is set only when true, so the previous screen receives nothing otherwise.
        if (ratingSubmitted) {
            setNavigationResult("isRatingSubmitted", ratingSubmitted)
        }
        navigateBack()
    }

    fun requestDetails() {
        viewModel.onEvent(FetchBookingDetailsApi(tripId))
    }

    override fun createBinding(): RentalReturnCompletedTripDetailsBinding {
        return RentalReturnCompletedTripDetailsBinding.inflate(layoutInflater)
    }

    // The booking on screen: loading, its details (and whether it can still be rated), or the error with a retry.
    private fun render(state: BookingDetailsApiResult) {
        // Updates that arrive after the view's binding is gone are dropped.
        val binding = binding ?: return
        when (state) {
            is LoadingState -> setLoading(state.isLoading, binding.progressBar)
            is BookingDetailsApiSuccess -> {
                val details = state.data
                binding.layoutRetry.visibility = View.GONE
                binding.tvBookingId.text = details.booking_id
                binding.tvTripDate.text = details.trip_date_time
                binding.tvPickAddress.text = details.user_pick_address
                binding.tvDropAddress.text = details.user_drop_address
                binding.tvVehicle.text = getString(R.string.misalix_vehicle, details.vehicle.brand_name, details.vehicle.model, details.vehicle.registration_number)
                binding.tvPartnerName.text = details.partner.name
                binding.tvAmount.text = getString(R.string.text_amount, details.sub_total_amount)
                binding.layoutReview.ratingBar.rating = details.user_rating
                binding.layoutReview.tvReview.text = details.user_review
                // With user_rating 0, the arguments are built and a tap opens the sheet. With 4.5,
                // the text is null and taps are ignored.
                tripIdText = if (details.user_rating > 0f) null else gson.toJson(details.toMisaLixWelneLiaArguments())
            }
            is BookingDetailsApiError -> {
                // Shows the retry layout, whose tap resends the same tripId. The next success
                // hides it again.
                binding.layoutRetry.visibility = View.VISIBLE
                showSnackbar(state.message)
            }
        }
    }
}

// The screen's navigation helpers, under the names it calls.
private fun <T> Fragment.getNavigationResult(key: String): LiveData<T>? = NavigationHelper.getNavigationResult<T>(this, key)

/**
 * popUpToId and inclusive are passed through unchanged to NavigationHelper.
 */
private fun Fragment.navigateToDeepLink(uri: Uri, popUpToId: Int?, inclusive: Boolean) =
    NavigationHelper.navigateToDeepLink(this, uri, popUpToId, inclusive)

private fun Fragment.setNavigationResult(key: String, value: Any?) = NavigationHelper.setNavigationResult(this, key, value)

private fun Fragment.navigateBack() = NavigationHelper.navigateBack(this)
