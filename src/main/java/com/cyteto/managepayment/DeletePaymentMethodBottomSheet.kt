/*
 * Shows a bottom-sheet dialog asking to confirm deleting a saved payment method, naming the method
 * and its wallet number, and hands the delete decision back to the caller through a callback.
 */
package com.cyteto.managepayment

import android.annotation.SuppressLint
import android.os.Bundle
import app.base.BaseBindingDialogFragment
import com.cyteto.entity.intercity.SavedPaymentMethod
import com.cyteto.managepayment.databinding.DeletePaymentBottomSheetBinding
import extensions.onClick
import com.cyteto.managepayment.R

/**
 * The default arguments give a no-argument constructor, but a sheet built that way carries an
 * empty method and a no-op callback.
 */
class DeletePaymentMethodBottomSheet(
    val withdrawalMethod: SavedPaymentMethod = SavedPaymentMethod(0, "", 0, ""),
    @JvmField val deleteButtonClicked: () -> Unit = {}
) : BaseBindingDialogFragment<DeletePaymentBottomSheetBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
        // restored by the system without the method and its callback: it closes
        if (savedInstanceState != null) dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        val binding = binding as DeletePaymentBottomSheetBinding

        // Any method other than "BKASH" or "NAGAD", including the empty default, is shown with the
        // rocket label.
        val methodName = when (withdrawalMethod.method) {
            "BKASH" -> getString(R.string.bkash)
            "NAGAD" -> getString(R.string.nagad)
            else -> getString(R.string.rocket)
        }

        // For a "NAGAD" entry the message receives the nagad label followed by the wallet number
        // in parentheses.
        binding.messageText.text = getString(R.string.delete_payment_msg, "$methodName (${withdrawalMethod.wallet_no})")

        binding.closeImage.onClick { dismiss() }
        binding.cancelButton.onClick { dismiss() }
        // Delete only runs the callback and does not dismiss, so the sheet stays open unless the
        // caller closes it.
        binding.deleteButton.onClick { deleteButtonClicked.invoke() }
    }

    override fun createBinding(): DeletePaymentBottomSheetBinding =
        DeletePaymentBottomSheetBinding.inflate(layoutInflater)
}
