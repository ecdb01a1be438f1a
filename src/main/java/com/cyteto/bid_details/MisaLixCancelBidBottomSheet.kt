// Cancelling a return-trip bid with a reason (E7). The sheet was missing; written from its Hilt base, args and
// helpers: app.factory.BidSheetAction (close, send), RadioCheckedListener kind 0 (the "other" reason's input) and
// BidDetailsEventCollector kind 1 (loading, cancelled, failed).
package com.cyteto.bid_details

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.factory.BidSheetAction
import app.factory.CancelBidLoadingState
import app.factory.CancelBidSuccess
import app.factory.MisaLixCancelBidBottomSheetArgs
import app.factory.MisaLixCancelBidBottomSheetBase
import app.factory.ReloadCoroutine
import cancelbid.CancelBidBinding
import extensions.onClick
import kotlinx.coroutines.launch
import navigation.NavigationHelper

class MisaLixCancelBidBottomSheet : MisaLixCancelBidBottomSheetBase<CancelBidBinding>() {

    val viewModel: Lazy<MisaLixBidDetailsViewModel> = viewModels()

    val navArgs: Lazy<MisaLixCancelBidBottomSheetArgs> = lazy { MisaLixCancelBidBottomSheetArgs.fromBundle(requireArguments()) }

    override fun createBinding(): CancelBidBinding = CancelBidBinding.inflate(layoutInflater)

    override fun initViews() {
        val binding = binding as CancelBidBinding
        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            binding.otherInputLayout.visibility = if (binding.otherRadio.isChecked) View.VISIBLE else View.GONE
        }
        binding.closeButton.onClick { BidSheetAction(this, 0)() }
        binding.submitButton.onClick { BidSheetAction(this, 1)() }
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.value.eventFlow.collect { event ->
                    when (event) {
                        is CancelBidLoadingState -> setLoading(event.isLoading, binding.progressBar)
                        is CancelBidSuccess -> {
                            showToast(event.message)
                            NavigationHelper.setNavigationResult(this@MisaLixCancelBidBottomSheet, "isBidCancelled", true)
                            NavigationHelper.dismiss(this@MisaLixCancelBidBottomSheet)
                        }
                        is ReloadCoroutine -> showToast(event.message)
                    }
                }
            }
        }
    }
}
