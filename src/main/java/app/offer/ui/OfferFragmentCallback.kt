/*
 * Serves as the one-argument click callback of the offer list. It either turns a tapped offer into
 * details-sheet navigation or follows a landing deep link. Its argument is untyped, so each mode
 * casts it to what that mode expects.
 */
package app.offer.ui

import android.net.Uri
import com.cyteto.entity.common.OfferListItemApiEntity
import com.cyteto.entity.navigation.toOfferDetailsArguments
import com.cyteto.offer.OfferFragment
import navigation.NavigationHelper
import com.cyteto.jatriuser.R

// Mode 0 opens the offer details, any other mode opens the deep link for a landing screen
class OfferFragmentCallback(
    private val fragment: OfferFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Throws ClassCastException if mode 0 is handed anything but an offer item, such
                // as a landing string.
                val item = value as OfferListItemApiEntity
                val offerDetailsArgument = item.toOfferDetailsArguments()
                // The item is converted to the sheet's argument entity and wrapped in
                // ActionOpenOfferDetailsBottomSheet for the navigation call.
                NavigationHelper.navigate(fragment, openOfferDetailsBottomSheet(offerDetailsArgument))
            }

            else -> {
                val itemLandingScreen = value as String
                // These are the same four landing values as OfferDetailsAction, and unmatched
                // values, including NONE, are ignored.
                when (itemLandingScreen) {
                    "CUSTOMER_ENGAGEMENT" -> {
                        val link = fragment.getString(R.string.deeplink_customer_engagement)
                        NavigationHelper.navigateDeepLink(fragment, Uri.parse(link), null, false)
                    }

                    "RENTAL_HOME" -> {
                        val link = fragment.getString(R.string.deeplink_rental_home)
                        NavigationHelper.navigateDeepLink(fragment, Uri.parse(link), null, false)
                    }

                    "RENTAL_RETURN_HOME" -> {
                        val link = fragment.getString(R.string.deeplink_rental_return_home)
                        NavigationHelper.navigateDeepLink(fragment, Uri.parse(link), null, false)
                    }

                    "PROMOCODE" -> {
                        val link = fragment.getString(R.string.deep_link_promo_code)
                        NavigationHelper.navigateDeepLink(fragment, Uri.parse(link), null, false)
                    }

                    else -> {}
                }
            }
        }
    }
}
