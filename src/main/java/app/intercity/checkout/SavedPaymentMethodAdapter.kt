/*
 * Lists saved payment methods, giving each row an icon and a number chosen by its method, and a
 * check mark on the row whose id equals selectedId. Clicking a row hands its SavedPaymentMethod to
 * the listener. The adapter never changes selectedId itself, so whoever changes it must also have
 * the rows rebound for the check mark to move.
 */
package app.intercity.checkout

import app.base.BaseBindingListAdapter
import app.jalrinia.TextFormatUtils
import app.diffcallback.EntityDiffCallback
import com.cyteto.entity.intercity.SavedPaymentMethod
import com.cyteto.paymentcheckout.R
import databinding.SavedPaymentMethodItemBinding
import extensions.setClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SavedPaymentMethodAdapter(val listener: (SavedPaymentMethod) -> Unit) :
    BaseBindingListAdapter<Any, SavedPaymentMethodItemBinding>(EntityDiffCallback(13)) {
    /**
     * Starts at -2, the same fallback the action handler passes when no position is selected.
     */
    var selectedId = -2

    override fun bindItem(
        binding: SavedPaymentMethodItemBinding,
        item: Any,
        position: Int
    ) {
        val payment = item as SavedPaymentMethod
        val iconRes: Int
        val displayText: String

        // BKASH and NAGAD numbers are masked with maskMiddle; any other method shows wallet_no
        // unchanged, with the generic card icon.
        when (payment.method) {
            "BKASH" -> {
                displayText = TextFormatUtils.maskMiddle(payment.wallet_no)
                iconRes = R.drawable.bkash_icon_new
            }

            "NAGAD" -> {
                displayText = TextFormatUtils.maskMiddle(payment.wallet_no)
                iconRes = R.drawable.nagad_icon_new
            }

            else -> {
                displayText = payment.wallet_no
                iconRes = R.drawable.view_saved_card_icon_new
            }

        }

        val context = binding.root.context
        binding.methodIcon.setImageDrawable(context.getDrawable(iconRes))
        binding.walletNumber.text = displayText

        val checkIcon = context.getDrawable(R.drawable.ic_check_circle)
        if (selectedId == payment.id) {
            binding.checkIcon.setImageDrawable(checkIcon)
        } else {
            // Clearing the icon is needed because a recycled row may still show an earlier check
            // mark.
            binding.checkIcon.setImageDrawable(null)
        }

        binding.root.setClickListener { v: View ->
            listener(payment)
        }
    }

    override fun createBinding(parent: ViewGroup): SavedPaymentMethodItemBinding {
        return SavedPaymentMethodItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.saved_payment_method_item , parent , false))
    }
}
