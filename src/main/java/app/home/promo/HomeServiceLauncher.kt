/*
 * Opens one home service entry, chosen by kind when the object is built, each time it is called
 * with no arguments. Entries either log a service name and then navigate, or navigate without
 * logging. Targets are deep links built from string resources, custom tabs over fragment-supplied
 * URLs, or one fixed URL. Any kind outside 0–5 opens customer engagement.
 */
package app.home.promo

import android.net.Uri
import navigation.NavigationHelper
import util.UrlLauncher
import com.cyteto.R
import com.cyteto.home.HomeFragment

// kind selects which home service entry is opened.
class HomeServiceLauncher(private val fragment: HomeFragment, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The log call comes before requireContext, so it is already recorded even if the
                // launch step then throws.
                this.fragment.logServiceSelected("Bus")

                val context = this.fragment.requireContext()
                val string = this.fragment.digitalBusTicketBaseUrl
                UrlLauncher.openCustomTab(context, string)
            }
            1 -> {
                this.fragment.logServiceSelected("Launch")

                val context2 = this.fragment.requireContext()
                val string2 = this.fragment.launchTicketBaseUrl
                UrlLauncher.openCustomTab(context2, string2)
            }
            2 -> {
                this.fragment.logServiceSelected("Car Rental")

                val uri =
                    Uri.parse(this.fragment.getString(R.string.firebase_link_share_rental_home))
                // Kinds 2 and 4 log the same name and open the same link.
                NavigationHelper.navigateToDeepLink(this.fragment, uri, null, false)
            }
            3 -> {
                // Kind 3 and the fallback branch skip logServiceSelected.
                val uri2 =
                    Uri.parse(this.fragment.getString(R.string.deep_link_notification))
                NavigationHelper.navigateToDeepLink(this.fragment, uri2, null, false)
            }
            4 -> {
                this.fragment.logServiceSelected("Car Rental")

                val uri3 =
                    Uri.parse(this.fragment.getString(R.string.firebase_link_share_rental_home))
                NavigationHelper.navigateToDeepLink(this.fragment, uri3, null, false)
            }
            5 -> {
                val activity = this.fragment.requireActivity()
                // This branch passes the activity as the context, and its URL is a literal rather
                // than a fragment property.
                UrlLauncher.openCustomTab(activity, "https://rental.example/business")
            }
            else -> {
                // Reached for every kind above 5 and for negative kinds.
                val uri4 =
                    Uri.parse(this.fragment.getString(R.string.firebase_link_customer_engagement))
                NavigationHelper.navigateToDeepLink(this.fragment, uri4, null, false)
            }
        }
    }
}
