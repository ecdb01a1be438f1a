/*
 * Shows the safety-sharing bottom sheet fully expanded, with three rows that each get a click
 * handler.
 */
package com.cyteto.trip_details

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.setDebouncedClickListener
import bottomsheet.BaseBottomSheet
import bottomsheet.AppHelpLineClick
import bottomsheet.NationalHelpLineClick
import bottomsheet.ShareTripDetailsClick
import databinding.DialogSafetyShareBinding

class RentalShareSafetyBottomSheet:BaseBottomSheet() {
    /**
     * The cast runs on first use, so dialog must already be a non-null BottomSheetDialog by then
     * or the cast throws.
     */
    private val bottomSheetDialog by lazy { dialog as BottomSheetDialog }
    /**
     * Each cast of bindingInternal assumes it holds the DialogSafetyShareBinding that
     * createBinding inflates.
     */
    override fun setupViews(bundle: Bundle?) {
        bottomSheetDialog.behavior.state= BottomSheetBehavior.STATE_EXPANDED
        (bindingInternal as DialogSafetyShareBinding).shareSafetyDetailsCl.setDebouncedClickListener(listener = ShareTripDetailsClick)
        (bindingInternal as DialogSafetyShareBinding).cytetoHelpLineCl.setDebouncedClickListener(listener = AppHelpLineClick(this))
        (bindingInternal as DialogSafetyShareBinding).nationalHelpLineCl.setDebouncedClickListener(listener = NationalHelpLineClick(this))

    }

    override fun createBinding(): ViewBinding {
    // The binding is inflated with this sheet's layoutInflater.
    return DialogSafetyShareBinding.inflate(layoutInflater)
    }
}
