/*
 * A bottom sheet where the user writes a review of a booking. The dialog opens collapsed and its
 * parent is stretched to full height on each start. initViews collects the view model's event
 * channel through ReviewStateCollector while started. It also titles the sheet with the partner
 * name from args and hands the close and submit taps to ReviewBottomSheetAction kinds 2 and 3.
 */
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
import app.misalix.ui.ReviewBottomSheetAction
import app.misalix.ui.ReviewStateCollector
import com.cyteto.completed_trip_details.R

@AndroidEntryPoint
class MisaLixReviewBottomSheet : BaseHiltBottomSheet<ReviewBottomSheetBinding>() {
    val viewModel: Lazy<MisaLixCompetedTripDetailsViewModel> = viewModels<MisaLixCompetedTripDetailsViewModel>()
    @Inject
    lateinit var gson: Gson
    val navArgs: Lazy<MisaLixReviewBottomSheetArgs> = navArgs<MisaLixReviewBottomSheetArgs>()
    /**
     * Built on first read, here from the title in initViews. The cast throws ClassCastException if
     * action kind 0 returns anything else.
     */
    val args: Lazy<MisaLixWelneLiaArgsEntity> = lazy {
        ReviewBottomSheetAction(this, 0)() as MisaLixWelneLiaArgsEntity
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
        // If the parent is not a ViewGroup, the size is left as it is. Otherwise only the height
        // of its existing params object is changed.
        val parent = requireView().parent as? ViewGroup ?: return
        val layoutParams = parent.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT // Make dialog full height
    }

    override fun initViews() {
        val binding = binding as ReviewBottomSheetBinding
        // receiveAsFlow consumes each event once. While the view is stopped, nothing receives, so
        // a sender waits until the next start.
        val events = viewModel.value.events.receiveAsFlow()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect(ReviewStateCollector(this@MisaLixReviewBottomSheet, 0))
            }
        }

        binding.tvTitle.text = getString(R.string.rental_return_review_bottom_sheet_text_1, args.value.partnerName)
        binding.closeButton.setClick { ReviewBottomSheetAction(this, 2)() }
        binding.submitButton.setClick {
            ReviewBottomSheetAction(this, 3)()
        }
    }
}
