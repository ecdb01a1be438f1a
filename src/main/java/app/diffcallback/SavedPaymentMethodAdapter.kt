/*
 * Binds SavedPaymentMethod items into wallet_method_item rows. createBinding builds the row
 * binding, and bindItem fills it for each position. BKASH and NAGAD rows show their own logo, the
 * number passed through maskMiddle and a visible delete icon. Every other method shows a generic
 * icon and label with the delete icon hidden. Tapping the delete icon passes the item to the click
 * handler.
 */
package app.diffcallback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingListAdapter
import app.databinding.WalletMethodItemBinding
import app.image.ImageLoader
import app.text.maskMiddle
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.textview.TextViewMedium
import com.elvovel.view.CustomImageView
import com.cyteto.entity.intercity.SavedPaymentMethod
import com.cyteto.jatriuser.R

internal class SavedPaymentMethodAdapter(
    private val clickHandler: PaymentMethodClickHandler
) : BaseBindingListAdapter<SavedPaymentMethod, ViewBinding>(EntityDiffCallback(1)) {

    /**
     * The row binding is always a WalletMethodItemBinding because createBinding builds only that
     * type, so this cast holds.
     */
    override fun bindItem(binding: ViewBinding, item: SavedPaymentMethod, position: Int) {
        val itemBinding = binding as WalletMethodItemBinding
        // The flag is computed once and reused to pick the logo. A null or unknown method falls to
        // the generic branch.
        val isBkash = "BKASH" == item.method
        
        when {
            isBkash || "NAGAD" == item.method -> {
                itemBinding.secondaryIcon.setImageDrawable(
                    itemBinding.root.context.getDrawable(
                        if (isBkash) R.drawable.ic_bkash 
                        else R.drawable.ic_nagad
                    )
                )
                itemBinding.text.text = item.wallet_no.maskMiddle()
                // Visibility is set in both branches, so a recycled row never keeps the state of
                // the item it showed before.
                itemBinding.icon.visibility = View.VISIBLE
            }
            else -> {
                itemBinding.icon.visibility = View.GONE
                itemBinding.secondaryIcon.setImageDrawable(
                    itemBinding.root.context.getDrawable(R.drawable.ic_other_payment)
                )
                // Uses the app-specific locale for the label
                itemBinding.text.text = itemBinding.root.context
                    .getString(R.string.other_payments)
            }
        }
        
        // The listener is attached to the delete icon. Because that icon is GONE for generic
        // methods, only BKASH and NAGAD rows can be tapped.
        ImageLoader.setClickListener(
            itemBinding.icon, 
            { clickHandler(item) }
        )
    }

    /**
     * Looks up each required view in order. The first one that is missing ends the lookup and
     * produces an error that names it.
     */
    override fun createBinding(parent: ViewGroup): ViewBinding {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.wallet_method_item, parent, false)
        // Tracks the view id that failed to resolve
        var missingId = R.id.account_no_text
        val text = itemView.findViewById<TextViewMedium>(R.id.account_no_text)
        if (text != null) {
            missingId = R.id.delete_icon
            val icon = itemView.findViewById<CustomImageView>(R.id.delete_icon)
            if (icon != null) {
                missingId = R.id.method_icon
                val secondaryIcon = itemView.findViewById<CustomImageView>(R.id.method_icon)
                if (secondaryIcon != null) {
                    // The root view is cast to CustomConstraintLayout, so a layout with a
                    // different root type throws ClassCastException.
                    return WalletMethodItemBinding(
                        itemView as CustomConstraintLayout,
                        text,
                        icon,
                        secondaryIcon
                    )
                }
            }
        }
        val missingName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }
}
