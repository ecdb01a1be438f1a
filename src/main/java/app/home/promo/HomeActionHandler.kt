/*
 * Turns one incoming value into a navigation step, a web page or an exit for the home fragment,
 * with the branch fixed by kind when the object is built. Kind 0 reads the value as a String key
 * and kind 1 ignores it. Every other kind reads it as a SliderType. Targets are either
 * string-resource links passed to NavigationHelper.navigateToDeepLink or fragment-supplied URLs
 * opened with UrlLauncher.openCustomTab. The fragment's popUpShown flag is the only state read or
 * written, and only by the back-press branch.
 */
package app.home.promo

import android.net.Uri
import androidx.lifecycle.W_2
import navigation.NavigationHelper
import util.UrlLauncher
import com.cyteto.R
import com.cyteto.entity.rental.intent.SliderType
import com.cyteto.home.HomeFragment
import kotlinx.coroutines.launch

// kind 0 opens a landing screen by its key, kind 1 handles the back press, other kinds handle a slider tap.
class HomeActionHandler(private val fragment: HomeFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a String, including null, throws ClassCastException here.
                val str = value as String
                // Keys are compared by content, and a key matching none of the four, such as
                // "OTHER", does nothing.
                if (str == "RENTAL_HOME") {
                    val uri =
                        Uri.parse(this.fragment.getString(R.string.firebase_link_share_rental_home))
                    // Every deep-link call in this class passes the same null and false arguments,
                    // so branches differ only in the resource read.
                    NavigationHelper.navigateToDeepLink(this.fragment, uri, null, false)
                } else if (str == "PROMOCODE") {
                    val uri2 =
                        Uri.parse(this.fragment.getString(R.string.firebase_link_promocode))
                    NavigationHelper.navigateToDeepLink(this.fragment, uri2, null, false)
                } else if (str == "CUSTOMER_ENGAGEMENT") {
                    val uri3 =
                        Uri.parse(this.fragment.getString(R.string.firebase_link_customer_engagement))
                    NavigationHelper.navigateToDeepLink(this.fragment, uri3, null, false)
                } else if (str == "RENTAL_RETURN_HOME") {
                    // The return screen has its own resource, separate from the RENTAL_HOME one.
                    val uri4 =
                        Uri.parse(this.fragment.getString(R.string.firebase_link_share_rental_return_home))
                    NavigationHelper.navigateToDeepLink(this.fragment, uri4, null, false)
                }
            }
            1 -> {
                // The first back press only shows the exit hint; a second one while popUpShown is set finishes the activity.
                if (this.fragment.popUpShown) {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached.
                    this.fragment.requireActivity().finish()
                } else {
                    // The flag is set before the message and the coroutine, so a second press
                    // arriving during either already takes the finish branch.
                    this.fragment.popUpShown = true
                    val string = this.fragment.getString(R.string.exit_message)
                    this.fragment.showMessage(string)
                    // Nothing in this branch sets popUpShown back to false. The coroutine is
                    // started from the fragment's view lifecycle owner and is handed the fragment
                    // and null.
                    W_2.f(this.fragment.viewLifecycleOwner).launch(
                        block = HomeFlagResetCoroutine(this.fragment, null)
                    )
                }
            }
            else -> {
                // Null or any non-SliderType value throws ClassCastException, since the target
                // type is non-null.
                val sliderType = value as SliderType
                if (sliderType == com.cyteto.entity.rental.intent.SliderType.Rental) {
                    // Rental reuses the same link as the RENTAL_HOME key above.
                    val uri5 = Uri.parse(this.fragment.getString(R.string.firebase_link_share_rental_home))
                    NavigationHelper.navigateToDeepLink(this.fragment, uri5, null, false)
                } else if (sliderType == com.cyteto.entity.rental.intent.SliderType.BusTicket) {
                    val context = this.fragment.requireContext()
                    // Ticket sliders open the fragment's base URL in a custom tab instead of an
                    // in-app deep link.
                    val string2 = this.fragment.digitalBusTicketBaseUrl
                    UrlLauncher.openCustomTab(context, string2)
                } else if (sliderType == com.cyteto.entity.rental.intent.SliderType.LaunchTicket) {
                    val context2 = this.fragment.requireContext()
                    val string3 = this.fragment.launchTicketBaseUrl
                    UrlLauncher.openCustomTab(context2, string3)
                } else if (sliderType == com.cyteto.entity.rental.intent.SliderType.CustomerEngagement) {
                    val uri6 =
                        Uri.parse(this.fragment.getString(R.string.firebase_link_customer_engagement))
                    // Uses the same resource as the CUSTOMER_ENGAGEMENT key.
                    NavigationHelper.navigateToDeepLink(this.fragment, uri6, null, false)
                } else if (sliderType == com.cyteto.entity.rental.intent.SliderType.DmonyCytetoCard) {
                    val context3 = this.fragment.requireContext()
                    val string4 = this.fragment.cytetoCardBaseUrl
                    // SliderType values other than these five fall through without any action.
                    UrlLauncher.openCustomTab(context3, string4)
                }
            }
        }
    }
}
