/*
 * One-argument callback for the bid screen, with the action chosen by kind. Kind 0 takes the text
 * of a tapped link and opens a web page in the fragment's activity. Any other kind takes a place
 * search result, copies its pickup and drop addresses and coordinates into the trip args, and then
 * redraws the addresses.
 */
package app.rental.bid

import util.UrlLauncher
import com.cyteto.jatriuser.R
import com.cyteto.bid.MisaLixBidSubmissionFragment
import com.cyteto.entity.navigation.ReturnTripPlaceSearchIntentEntity

class ReturnBidSelectionLambda(
    private val fragment: MisaLixBidSubmissionFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument must be a String here; any other type fails the cast with
                // ClassCastException.
                val linkText = p1 as String
                if (linkText == fragment.getString(R.string.privacy_policy)) {
                    UrlLauncher.open(fragment.requireActivity(), "https://rental.example/terms")
                } else {
                    UrlLauncher.open(fragment.requireActivity(), "https://rental.example/terms")
                }
            }
            else -> {
                // The argument must be a ReturnTripPlaceSearchIntentEntity; any other type fails
                // the cast.
                val item = p1 as ReturnTripPlaceSearchIntentEntity
                val biddingItem = fragment.getTripArgs()
                biddingItem.partner_pick_address = item.pickLocationAddress
                biddingItem.partner_pick_latitude = item.pickLocationLat
                biddingItem.partner_pick_longitude = item.pickLocationLng
                biddingItem.partner_drop_address = item.dropLocationAddress
                biddingItem.partner_drop_latitude = item.dropLocationLat
                biddingItem.partner_drop_longitude = item.dropLocationLng

                // This is called only after all six fields are set, so the redraw shows the new
                // pickup and the new drop together.
                fragment.showAddresses()
            }
        }
    }
}
