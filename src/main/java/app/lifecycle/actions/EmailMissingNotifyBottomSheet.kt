// Tells the user to add an e-mail address before paying (the payment receipt goes there); its button opens the e-mail settings.
package app.lifecycle.actions

import android.os.Bundle
import app.base.BaseBindingDialogFragment
import com.cyteto.paymentcheckout.databinding.EmailMissingNotifyBottomSheetBinding
import extensions.onClick

class EmailMissingNotifyBottomSheet(
    private val message: String = "",
    private val onAddEmail: () -> Any? = {}
) : BaseBindingDialogFragment<EmailMissingNotifyBottomSheetBinding>() {

    // The system restores the sheet without what its caller handed it: it closes
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun createBinding(): EmailMissingNotifyBottomSheetBinding = EmailMissingNotifyBottomSheetBinding.inflate(layoutInflater)

    override fun initViews() {
        val binding = binding as EmailMissingNotifyBottomSheetBinding
        binding.messageText.text = message
        binding.closeImage.onClick { dismiss() }
        binding.addEmailButton.onClick {
            dismiss()
            onAddEmail()
        }
    }
}
