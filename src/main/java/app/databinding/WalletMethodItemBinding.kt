// View binding of res/layout/wallet_method_item.xml (a saved payment method row), built by its adapter.
package app.databinding

import androidx.viewbinding.ViewBinding
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.textview.TextViewMedium
import com.elvovel.view.CustomImageView

class WalletMethodItemBinding(
    private val rootView: CustomConstraintLayout,
    @JvmField val text: TextViewMedium,
    @JvmField val icon: CustomImageView,
    @JvmField val secondaryIcon: CustomImageView
) : ViewBinding {
    override fun getRoot(): CustomConstraintLayout = rootView
}
