package menu.handlers

import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.ActionOnlyNavDirections
import dialog.AlertDialogHelper
import com.cyteto.menu.MenuFragment
import com.cyteto.menu.MenuViewModel
import navigation.NavigationHelper

class MenuItemAction(
    private val fragment: MenuFragment,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(2131886272)),
                null,
                false
            )

            1 -> NavigationHelper.navigate(
                fragment,
                ActionOnlyNavDirections(2131230804)
            )

            2 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(2131886260)),
                null,
                false
            )

            3 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(2131886273)),
                null,
                false
            )

            4 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(2131886265)),
                null,
                false
            )

            5 -> fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=co.cyteto.rental.mercent&hl=en&gl=US")
                )
            )

            6 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(2131886257)),
                null,
                false
            )

            7 -> NavigationHelper.openDeepLink(
                fragment,
                Uri.parse(fragment.getString(2131886256)),
                null,
                false
            )

            8 -> AlertDialogHelper.showDialog(
                fragment.requireActivity(),
                fragment.getString(2131886186),
                fragment.getString(2131886146),
                null,
                fragment.getString(2131886336),
                MenuItemAction(fragment, 9),
                null
            )

            else -> {
                // Clears notifications and stored data, keeping only the chosen app language
                NotificationManagerCompat.from(fragment.requireActivity()).cancelAll()
                val appLanguage = fragment.sharedPref.getString("appLanguage")
                fragment.sharedPref.prefs.edit().clear().apply()
                fragment.sharedPref.putString("appLanguage", appLanguage)

                val viewModel: MenuViewModel = fragment.viewModel
                viewModel.eventHandler.invoke(BidRefreshRequest)

                NavigationHelper.openDeepLink(
                    fragment,
                    Uri.parse(fragment.getString(2131886267)),
                    2131231558,
                    true
                )
            }
        }
    }
}
