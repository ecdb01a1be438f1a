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

internal class UnusedPaymentMethodAdapter(
    private val clickHandler: PaymentMethodClickHandler
) : BaseBindingListAdapter<String, ViewBinding>(EntityDiffCallback(0)) {

    override fun bindItem(binding: ViewBinding, item: String, position: Int) {
        val itemBinding = binding as PaymentMethodItemBinding
        val isBkash = item == "BKASH"
        itemBinding.regular.visibility = View.VISIBLE
        
        val drawable: Drawable?
        val text: String
        
        when {
            isBkash -> {
                drawable = itemBinding.root.context.getDrawable(2131165610)
                text = itemBinding.root.context.getString(2131886424)
            }
            item == "NAGAD" -> {
                drawable = itemBinding.root.context.getDrawable(2131165614)
                text = itemBinding.root.context.getString(2131886469)
            }
            else -> {
                itemBinding.regular.visibility = View.GONE
                drawable = itemBinding.root.context.getDrawable(2131165615)
                text = itemBinding.root.context.getString(2131886478)
            }
        }
        
        itemBinding.image.setImageDrawable(drawable)
        itemBinding.text.text = text
        ImageLoader.setClickListener(
            itemBinding.regular, 
            { clickHandler(item) }
        )
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val itemView = LayoutInflater.from(parent.context).inflate(2131427490, parent, false)
        // Tracks the view id that failed to resolve
        var missingId = 2131230825
        val regular = itemView.findViewById<TextViewRegular>(2131230825)
        if (regular != null) {
            missingId = 2131231739
            val image = itemView.findViewById<CustomImageView>(2131231739)
            if (image != null) {
                missingId = 2131231740
                val text = itemView.findViewById<TextViewMedium>(2131231740)
                if (text != null) {
                    return PaymentMethodItemBinding(
                        itemView as CustomConstraintLayout,
                        regular,
                        image,
                        text
                    )
                }
            }
        }
        val missingName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }
}
