// The confirmed return trip's safety sheet (E8): share the trip, call the hotline or support. The sheet was missing;
// written from app.misalix.confirmedtrip.SafetyShareSheetAction and its args.
package com.cyteto.confirmed_trip_details

import app.base.BaseBindingDialogFragment
import app.misalix.confirmedtrip.MisaLixSafetyAndShareBottomSheetArgs
import app.misalix.confirmedtrip.SafetyShareSheetAction
import databinding.SafetyAndShareBinding
import extensions.onClick

class MisaLixSafetyAndShareBottomSheet : BaseBindingDialogFragment<SafetyAndShareBinding>() {

    val navArgs: MisaLixSafetyAndShareBottomSheetArgs by lazy { MisaLixSafetyAndShareBottomSheetArgs.fromBundle(requireArguments()) }

    override fun createBinding(): SafetyAndShareBinding = SafetyAndShareBinding.inflate(layoutInflater)

    override fun initViews() {
        val binding = binding as SafetyAndShareBinding
        binding.shareButton.onClick { SafetyShareSheetAction(this, 0)() }
        binding.hotlineButton.onClick { SafetyShareSheetAction(this, 1)() }
        binding.supportButton.onClick { SafetyShareSheetAction(this, 2)() }
    }
}
