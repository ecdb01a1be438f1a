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
import navigation.getNavigationResult
import navigation.navigateBack
import navigation.navigateToDeepLink
import navigation.setNavigationResult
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
    private var tripId: Int = -1
    private var tripIdText: String? = null
    var ratingSubmitted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    override fun initViews() {
        tripId =
            if (!arguments?.getString("notificationTarget")
                    .isNullOrEmpty()
            ) {
                arguments?.getString("notificationTarget")?.toInt() ?: -1
            } else {
                navArgs.bookingId.toInt()
            }
        val uiState = viewModel.uiState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { }
            }
        }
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

        getNavigationResult<Boolean>("isRatingSubmitted")?.observe(viewLifecycleOwner) { submitted ->
            if (submitted) {
                ratingSubmitted = true
                requestDetails()
            }
        }
    }

    private fun handleBackPress() {
        // Opened from a notification: leave through the deep link instead of popping back
        if (arguments?.getString("notificationTarget") != null) {
            navigateToDeepLink(Uri.parse(getString(2131886258)), 2131231295, true)
            return
        }
        if (ratingSubmitted) {
            setNavigationResult("isRatingSubmitted", ratingSubmitted)
        }
        navigateBack()
    }

    private fun requestDetails() {
        viewModel.onEvent(FetchBookingDetailsApi(tripId))
    }

    override fun createBinding(): RentalReturnCompletedTripDetailsBinding {
        return RentalReturnCompletedTripDetailsBinding.inflate(layoutInflater)
    }
}
