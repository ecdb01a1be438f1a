/*
 * Runs as a no-argument callback for the offer details sheet. It either closes the sheet or leaves
 * it through a deep link taken from string resources, and the landing value comes from the sheet's
 * navigation arguments.
 */
package app.offer.ui

import android.net.Uri
import com.cyteto.offer.OfferDetailsBottomSheet
import navigation.NavigationHelper
import com.cyteto.jatriuser.R

// Mode 0 closes the sheet, any other mode opens the deep link for the offer's landing screen
class OfferDetailsAction(
    private val sheet: OfferDetailsBottomSheet,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> NavigationHelper.navigateBack(sheet)
            else -> when (sheet.args.offerDetailsArgument.landing) {
                "CUSTOMER_ENGAGEMENT" -> {
                    val link = sheet.getString(R.string.deeplink_customer_engagement)
                    // Every branch parses its resource string into a Uri and calls
                    // navigateDeepLink with the same null and false trailing arguments.
                    NavigationHelper.navigateDeepLink(sheet, Uri.parse(link), null, false)
                }

                "RENTAL_HOME" -> {
                    val link = sheet.getString(R.string.deeplink_rental_home)
                    NavigationHelper.navigateDeepLink(sheet, Uri.parse(link), null, false)
                }

                "RENTAL_RETURN_HOME" -> {
                    val link = sheet.getString(R.string.deeplink_rental_return_home)
                    NavigationHelper.navigateDeepLink(sheet, Uri.parse(link), null, false)
                }

                "PROMOCODE" -> {
                    val link = sheet.getString(R.string.deep_link_promo_code)
                    NavigationHelper.navigateDeepLink(sheet, Uri.parse(link), null, false)
                }

                else -> {}
            }
        }
    }
}
