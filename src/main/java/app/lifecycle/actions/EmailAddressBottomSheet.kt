// The sheet that asks for an e-mail address before a digital payment: its button runs [callback] (open the account
// settings) and closes the sheet (app.lifecycle.actions.RefreshAction kinds 1 and 0).
package app.lifecycle.actions

import app.rental.base.RentalBindingSheet
import app.rental.databinding.RentalEmailAddressSheetBinding
import extensions.setClick

class EmailAddressBottomSheet(val title: String, @JvmField val callback: () -> Any?) : RentalBindingSheet<RentalEmailAddressSheetBinding>() {

    var paymentHandler: (String) -> Unit = {}

    override fun createBinding() = RentalEmailAddressSheetBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.titleText.text = title
        binding.addButton.setClick { RefreshAction(this, 1).invoke() }
        binding.closeButton.setClick { RefreshAction(this, 0).invoke() }
    }

    fun closeSheet() = dismiss()

    fun dismissSheet() = dismiss()

    fun g() = dismiss()
}
