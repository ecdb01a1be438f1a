// View binding of res/layout/payment_method_item.xml (a payment method not saved yet), built by its adapter.
package app.databinding

import androidx.viewbinding.ViewBinding
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.textview.TextViewMedium
import com.elvovel.textview.TextViewRegular
import com.elvovel.view.CustomImageView

class PaymentMethodItemBinding(
    private val rootView: CustomConstraintLayout,
    @JvmField val regular: TextViewRegular,
    @JvmField val image: CustomImageView,
    @JvmField val text: TextViewMedium
) : ViewBinding {
    override fun getRoot(): CustomConstraintLayout = rootView
}
