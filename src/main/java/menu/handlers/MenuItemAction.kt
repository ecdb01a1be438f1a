/*
 * Runs one menu entry's action for the menu fragment, chosen by an integer code. Codes 0, 2, 3, 4,
 * 6 and 7 open deep links read from string resources, code 1 navigates to the language sheet, and
 * code 5 opens an external store page. Code 8 asks the user to confirm logout. Confirming
 * re-enters this class with code 9, whose branch clears local state and returns to login.
 */
package menu.handlers

import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.ActionOnlyNavDirections
import dialog.AlertDialogHelper
import com.cyteto.menu.MenuFragment
import com.cyteto.menu.MenuViewModel
import navigation.NavigationHelper
import com.cyteto.jatriuser.R

class MenuItemAction(
    private val fragment: MenuFragment,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // Every deep link except the login one passes null and false.
            0 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(R.string.deep_link_profile)),
                null,
                false
            )

            1 -> NavigationHelper.navigate(
                fragment,
                ActionOnlyNavDirections(R.id.action_nav_menu_to_languageSelectBottomSheet)
            )

            2 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(R.string.deep_link_rewards)),
                null,
                false
            )

            3 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(R.string.deep_link_promo_code)),
                null,
                false
            )

            4 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(R.string.deep_link_notification)),
                null,
                false
            )

            // This web address is hard-coded, unlike the deep links, which are read from
            // resources.
            5 -> fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=co.cyteto.rental.mercent&hl=en&gl=US")
                )
            )

            6 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(R.string.deep_link_help)),
                null,
                false
            )

            7 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(R.string.deep_link_about_us)),
                null,
                false
            )

            // The confirm button's callback is a new MenuItemAction with code 9. Code 9 falls into
            // the else branch, so logout runs only after the user confirms.
            8 -> AlertDialogHelper.showDialog(
                fragment.requireActivity(),
                fragment.getString(R.string.logout_title),
                fragment.getString(R.string.logout_confirm_message),
                null,
                fragment.getString(R.string.logout_confirm_button),
                MenuItemAction(fragment, 9),
                null
            )

            else -> {
                // Clears notifications and stored data, keeping only the chosen app language
                NotificationManagerCompat.from(fragment.requireActivity()).cancelAll()
                // The language is read before the clear below, which would erase it. It is then
                // written back so it survives logout.
                val appLanguage = fragment.sharedPref.getString("appLanguage")
                fragment.sharedPref.prefs.edit().clear().apply()
                fragment.sharedPref.putString("appLanguage", appLanguage)

                val viewModel: MenuViewModel = fragment.viewModel
                // This event is sent after the preferences are cleared and before navigating away.
                viewModel.eventHandler.invoke(BidRefreshRequest)

                // Unlike the other deep links, this one passes the nav graph id and true.
                NavigationHelper.openDeepLink(
                    fragment,
                    Uri.parse(fragment.getString(R.string.deep_link_login)),
                    R.id.nav_graph,
                    true
                )
            }
        }
    }
}
