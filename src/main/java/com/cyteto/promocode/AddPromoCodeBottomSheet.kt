/*
 * Bottom sheet for typing a promo code. On setup it focuses the input and opens the keyboard. The
 * cancel and apply buttons each run an AddPromoCodeAction bound to this sheet, with kind 0 and
 * kind 1.
 */
package com.cyteto.promocode

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import sheet.BaseBottomSheet
import promocode.AddPromoCodeAction
import com.cyteto.R
import extensions.setOnClick
import extensions.showKeyboard
import promocodebinding.AddPromoCodeBinding

class AddPromoCodeBottomSheet : BaseBottomSheet<AddPromoCodeBinding>() {

  override fun initViews() {
    // Focus is requested before showKeyboard so the keyboard opens for the promo code field.
    binding.promoCodeInput.requestFocus()
    binding.promoCodeInput.showKeyboard()
    binding.cancelButton.setOnClick {
      AddPromoCodeAction(this, 0)()
    }
    binding.applyButton.setOnClick {
      // hand the entered code back to the screen that opened this sheet
      AddPromoCodeAction(this, 1)()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs after super.onCreate and gives the sheet the app's bottom sheet dialog theme.
    applyStyle(R.style.AppBottomSheetDialogTheme)
  }

  override fun createBinding() = AddPromoCodeBinding.inflate(layoutInflater)

}
