/*
 * Runs one of four fragment actions, chosen by an integer id, when invoked as a no-argument
 * function.
 */
package app.quaverex

import android.net.Uri
import androidx.navigation.fragment.findNavController as navController
import navigation.NavigationHelper
import com.cyteto.rental_home.R
import com.cyteto.rental_home.QuaveRexFragment

class QuaveRexAction(
    private val fragment: QuaveRexFragment,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        // Id 0 pops the back stack, ids 1 and 2 pass the URI parsed from a string resource to
        // NavigationHelper.openUri with null and false, and any other id sends QuaveRexEvent to
        // the view model.
        when (actionId) {
            0 -> fragment.navController().popBackStack()
            1 -> NavigationHelper.openUri(
                fragment,
                Uri.parse(fragment.getString(R.string.fb_url)),
                null,
                false
            )

            2 -> NavigationHelper.openUri(
                fragment,
                Uri.parse(fragment.getString(R.string.instagram_url)),
                null,
                false
            )

            else -> fragment.viewModel.onItemClick(QuaveRexEvent)
        }
    }
}
