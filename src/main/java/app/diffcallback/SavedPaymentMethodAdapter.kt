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

internal class SavedPaymentMethodAdapter(
    private val clickHandler: PaymentMethodClickHandler
) : BaseBindingListAdapter<SavedPaymentMethod, ViewBinding>(EntityDiffCallback(1)) {

    override fun bindItem(binding: ViewBinding, item: SavedPaymentMethod, position: Int) {
        val itemBinding = binding as WalletMethodItemBinding
        val isBkash = "BKASH" == item.method
        
        when {
            isBkash || "NAGAD" == item.method -> {
                itemBinding.secondaryIcon.setImageDrawable(
                    itemBinding.root.context.getDrawable(
                        if (isBkash) 2131165610 
                        else 2131165614
                    )
                )
                itemBinding.text.text = item.wallet_no.maskMiddle()
                itemBinding.icon.visibility = View.VISIBLE
            }
            else -> {
                itemBinding.icon.visibility = View.GONE
                itemBinding.secondaryIcon.setImageDrawable(
                    itemBinding.root.context.getDrawable(2131165615)
                )
                // Uses the app-specific locale for the label
                itemBinding.text.text = itemBinding.root.context
                    .getString(2131886478)
            }
        }
        
        ImageLoader.setClickListener(
            itemBinding.icon, 
            { clickHandler(item) }
        )
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val itemView = LayoutInflater.from(parent.context).inflate(2131427518, parent, false)
        // Tracks the view id that failed to resolve
        var missingId = 2131230780
        val text = itemView.findViewById<TextViewMedium>(2131230780)
        if (text != null) {
            missingId = 2131231077
            val icon = itemView.findViewById<CustomImageView>(2131231077)
            if (icon != null) {
                missingId = 2131231739
                val secondaryIcon = itemView.findViewById<CustomImageView>(2131231739)
                if (secondaryIcon != null) {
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
