/*
 * When invoked, it performs one of several actions on a RentalBiddingFragment, chosen by kind. It
 * can go back, open booking details for the fragment's booking id, or run the confirm dispatcher.
 * It can also set a refresh flag and deep-link home, hide the bid or car info card and persist
 * that choice, or open the insurance policy link. Those kinds return Unit, while any other kind
 * returns a booking id.
 */
package app.rental.bidding

import android.net.Uri
import com.cyteto.biding.RentalBiddingFragment
import config.AppFlags
import navigation.NavigationHelper
import com.cyteto.jatriuser.R

class RentalBiddingActionLambda(
    private val fragment: RentalBiddingFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            NavigationHelper.popBackStack(fragment)
            Unit
        }

        1 -> {
            // The cast fails at runtime if the bookingId value is null or not an Int.
            val bookingId = fragment.bookingId.value as Int
            NavigationHelper.navigate(
                fragment,
                ActionOpenToRentalBookingDetailsBottomSheet(bookingId)
            )
            Unit
        }

        2 -> {
            fragment.confirmBtnClickEventDispatcher.invoke()
            Unit
        }

        3 -> {
            AppFlags.needsRefresh = true
            NavigationHelper.navigateDeepLink(fragment, Uri.parse(fragment.getString(R.string.deep_link_home)), null, false)
            Unit
        }

        4 -> {
            val binding = fragment.binding
            // 8 is View.GONE, and the saved preference records that the bid info card was
            // dismissed.
            binding.footerLayout.visibility = 8
            fragment.sharedPrefHelper.saveBoolean(
                "isBidInfoHide",
                true
            )
            Unit
        }

        5 -> {
            val binding = fragment.binding
            binding.cardLayout.visibility = 8
            fragment.sharedPrefHelper.saveBoolean("isChooseCarInfoHide", true)
            Unit
        }

        6 -> {
            val link = fragment.getString(R.string.deep_link_insurance_policy)
            NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(link),
                null,
                false
            )
            Unit
        }

        else -> {
            // The booking id comes from the notificationTarget argument first, then from the
            // shared view model id unless it is -1, then from the message booking id.
            val fromArgs = fragment.getArguments()?.getString("notificationTarget")
                ?.toIntOrNull()
            fromArgs ?: if (fragment.sharedViewModel.value.bookingId != -1) {
                fragment.sharedViewModel.value.bookingId
            } else {
                // The message booking id is a base-36 number; an unparsable value yields 0.
                val parsed = try {
                    java.lang.Long.parseLong(fragment.sharedViewModel.value.msgBookingId, 36)
                } catch (e: Exception) {
                    0L
                }
                parsed.toInt()
            }
        }
    }
}
