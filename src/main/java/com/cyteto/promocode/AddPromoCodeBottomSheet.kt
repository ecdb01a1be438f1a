package com.cyteto.promocode

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.base.BaseBindingDialogFragment
import extensions.setOnClick
import extensions.showKeyboard
import promocodebinding.AddPromoCodeBinding

class AddPromoCodeBottomSheet : BaseBindingDialogFragment<AddPromoCodeBinding>() {

  override fun initViews() {
    binding.promoCodeInput.requestFocus()
    binding.promoCodeInput.showKeyboard()
    binding.cancelButton.setOnClick {
      dismiss()
    }
    binding.applyButton.setOnClick {
      // hand the entered code back to the screen that opened this sheet
      findNavController().previousBackStackEntry?.savedStateHandle?.set("promoCode", binding.promoCodeInput.text.toString())
      dismiss()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    applyStyle(R.style.AppBottomSheetDialogTheme)
  }

  override fun createBinding() = AddPromoCodeBinding.inflate(layoutInflater)

}
