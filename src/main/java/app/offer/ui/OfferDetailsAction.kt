package app.offer.ui

import android.net.Uri
import com.cyteto.offer.OfferDetailsBottomSheet
import navigation.NavigationHelper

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
                    val link = sheet.getString(2131886316)
                    NavigationHelper.navigateDeepLink(sheet, Uri.parse(link), null, false)
                }

                "RENTAL_HOME" -> {
                    val link = sheet.getString(2131886282)
                    NavigationHelper.navigateDeepLink(sheet, Uri.parse(link), null, false)
                }

                "RENTAL_RETURN_HOME" -> {
                    val link = sheet.getString(2131886300)
                    NavigationHelper.navigateDeepLink(sheet, Uri.parse(link), null, false)
                }

                "PROMOCODE" -> {
                    val link = sheet.getString(2131886273)
                    NavigationHelper.navigateDeepLink(sheet, Uri.parse(link), null, false)
                }

                else -> {}
            }
        }
    }
}
