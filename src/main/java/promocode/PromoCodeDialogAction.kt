// The promo code screen's state buttons: kind 0 retries after an error, other kinds close the empty screen.
package promocode

import com.cyteto.promocode.PromoCodeFragment
import navigation.NavigationHelper

class PromoCodeDialogAction(private val fragment: PromoCodeFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.viewModel.loadInitialData()
            else -> NavigationHelper.navigateBack(fragment)
        }
    }
}
