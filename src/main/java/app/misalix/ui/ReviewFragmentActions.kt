/*
 * Performs one completed-trip fragment reaction for each action code. Code 0 goes back, and code 1
 * invokes the review-trip click dispatcher. Codes 2 and 3 open external targets taken from string
 * resources, and any other code requests the details again.
 */
package app.misalix.ui

import android.content.Intent
import android.net.Uri
import navigation.NavigationHelper
import com.cyteto.completed_trip_details.MisaLixCompletedTripDetailsFragment
import com.cyteto.jatriuser.R

class ReviewFragmentActions(
    private val fragment: MisaLixCompletedTripDetailsFragment,
    private val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> fragment.goBack()
            1 -> fragment.reviewTripCLClickEventDispatcher.invoke()
            // Opens the dialer with the phone number from string resources
            2 -> {
                val uri = Uri.fromParts("tel", fragment.getString(R.string.help_support_phone), null)
                // ACTION_DIAL only fills in the dialer; it does not place the call.
                fragment.startActivity(Intent(Intent.ACTION_DIAL, uri))
            }
            // Opens the link from string resources
            3 -> {
                val urlString = fragment.getString(R.string.deep_link_insurance_policy)
                NavigationHelper.launchUri(fragment, Uri.parse(urlString), null, false)
            }
            else -> fragment.requestDetails()
        }
    }
}
