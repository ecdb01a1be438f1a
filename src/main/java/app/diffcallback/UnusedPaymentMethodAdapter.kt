/*
 * Binds payment method name strings into payment_method_item rows. createBinding builds the row
 * binding, and bindItem fills it for each name. "BKASH" and "NAGAD" get their own icon, their own
 * label and a visible add text. Any other name gets the generic icon and label with the add text
 * hidden. Tapping the add text passes the name to the click handler.
 */
package app.diffcallback

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingListAdapter
import app.databinding.PaymentMethodItemBinding
import app.image.ImageLoader
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.textview.TextViewMedium
import com.elvovel.textview.TextViewRegular
import com.elvovel.view.CustomImageView
import com.cyteto.jatriuser.R

internal class UnusedPaymentMethodAdapter(
    private val clickHandler: PaymentMethodClickHandler
) : BaseBindingListAdapter<String, ViewBinding>(EntityDiffCallback(0)) {

    override fun bindItem(binding: ViewBinding, item: String, position: Int) {
        val itemBinding = binding as PaymentMethodItemBinding
        val isBkash = item == "BKASH"
        // The add text is reset to visible on every bind because the generic branch hides it.
        // Without the reset, a recycled row that last showed a generic method would keep its add
        // text hidden.
        itemBinding.regular.visibility = View.VISIBLE
        
        // Both values are declared without a value, so each branch must assign them before they
        // are used below.
        val drawable: Drawable?
        val text: String
        
        when {
            isBkash -> {
                drawable = itemBinding.root.context.getDrawable(R.drawable.ic_bkash)
                text = itemBinding.root.context.getString(R.string.bkash_payment)
            }
            item == "NAGAD" -> {
                drawable = itemBinding.root.context.getDrawable(R.drawable.ic_nagad)
                text = itemBinding.root.context.getString(R.string.nagad_payment)
            }
            else -> {
                itemBinding.regular.visibility = View.GONE
                drawable = itemBinding.root.context.getDrawable(R.drawable.ic_other_payment)
                text = itemBinding.root.context.getString(R.string.other_payments)
            }
        }
        
        itemBinding.image.setImageDrawable(drawable)
        itemBinding.text.text = text
        // The listener sits on the add text, which is GONE for generic methods, so only BKASH and
        // NAGAD rows are tappable.
        ImageLoader.setClickListener(
            itemBinding.regular, 
            { clickHandler(item) }
        )
    }

    /**
     * Looks up add_text, then method_icon, then method_name_text. Each step records the id it is
     * about to look up, so the error names the first view that is missing.
     */
    override fun createBinding(parent: ViewGroup): ViewBinding {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.payment_method_item, parent, false)
        // Tracks the view id that failed to resolve
        var missingId = R.id.add_text
        val regular = itemView.findViewById<TextViewRegular>(R.id.add_text)
        if (regular != null) {
            missingId = R.id.method_icon
            val image = itemView.findViewById<CustomImageView>(R.id.method_icon)
            if (image != null) {
                missingId = R.id.method_name_text
                val text = itemView.findViewById<TextViewMedium>(R.id.method_name_text)
                if (text != null) {
                    // The root view must be a CustomConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    return PaymentMethodItemBinding(
                        itemView as CustomConstraintLayout,
                        regular,
                        image,
                        text
                    )
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing method_name_text turns
        // into a NullPointerException that names that resource.
        val missingName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }
}
