package com.cyteto.completed_trip_details

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.cyteto.entity.navigation.MisaLixWelneLiaArgsEntity
import dagger.hilt.android.AndroidEntryPoint
import app.shape.ReviewBottomSheetBinding
import extensions.setClick
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.misalix.ui.BaseHiltBottomSheet
import app.misalix.ui.MisaLixReviewBottomSheetArgs

@AndroidEntryPoint
class MisaLixReviewBottomSheet : BaseHiltBottomSheet<ReviewBottomSheetBinding>() {
    private val viewModel by viewModels<MisaLixCompetedTripDetailsViewModel>()
    @Inject
    lateinit var gson: Gson
    private val navArgs by navArgs<MisaLixReviewBottomSheetArgs>()
    private val args by lazy {
        gson.fromJson(navArgs.welneLia, MisaLixWelneLiaArgsEntity::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

    override fun createBinding(): ReviewBottomSheetBinding {
        return ReviewBottomSheetBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        val parent = requireView().parent as? ViewGroup ?: return
        val layoutParams = parent.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT // Make dialog full height
    }

    override fun initViews() {
        val events = viewModel.events.receiveAsFlow()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { }
            }
        }

        val bidEvents = viewModel.session.bidEvents.receiveAsFlow()
        val bidEventsOwner = viewLifecycleOwner
        bidEventsOwner.lifecycleScope.launch {
            bidEventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bidEvents.collect { }
            }
        }
        binding.tvTitle.text = getString(R.string.rental_return_review_bottom_sheet_text_1, args.partnerName)
        binding.closeButton.setClick { findNavController().navigateUp() }
        binding.submitButton.setClick {
            viewModel.onEvent(RatingAction(binding.edtRating.text.toString()))
        }
    }
}
