/*
 * Shows the how-it-works content as a bottom sheet that opens fully expanded. The close icon
 * dismisses it, and the action text runs a HowItWorkClickAction built with this sheet.
 */
package com.cyteto.returntriphome

import android.app.Dialog
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import clicks.bindAction
import app.misalix.ui2.HowItWorkClickAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.RentalReturnHowItWorkBinding

class MisaLixHowItWorkBottomSheet : HiltHowItWorkBottomSheetBase<RentalReturnHowItWorkBinding>() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Expanded is set before the dialog is returned, so the sheet opens at full height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
    override fun createBinding(): ViewBinding = RentalReturnHowItWorkBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.ivClose.bindAction { dismiss() }
        binding.tvAction.bindAction(HowItWorkClickAction(this, 1))
    }

}
