/*
 * Runs the bid screen's no-argument actions against one fragment, with the action chosen by kind.
 * Kind 0 builds the trip arguments entity from the URL-decoded JSON in the navigation args and
 * returns it. Kinds 1 to 5 go back, open place search, or open one of two URLs from string
 * resources. Kind 6 expands or collapses the fare breakdown, and any other kind submits the bid.
 * Every kind except 0 returns Unit, so only kind 0 gives a result callers can use.
 */
package app.rental.bid

import android.net.Uri
import android.view.View
import com.cyteto.jatriuser.R
import rental.trip.review.b
import com.cyteto.bid.MisaLixBidSubmissionFragment
import com.cyteto.entity.navigation.ReturnTripBiddingArgsEntity
import databinding.FragmentReturnTripBidBinding
import encoding.UrlEncoder
import extensions.getTextString
import extensions.hide
import kotlin.jvm.functions.Function0
import navigation.NavigationHelper
import params.BidSubmitParams

class ReturnBidActionLambda(
    private val fragment: MisaLixBidSubmissionFragment,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return fragment.gson.b(
                    ReturnTripBiddingArgsEntity::class.java,
                    UrlEncoder.decode(fragment.navArgs.value.entityJson)
                ) as ReturnTripBiddingArgsEntity
            }
            1 -> {
                NavigationHelper.goBack(fragment)
            }
            2 -> {
                fragment.openPlaceSearch(1)
            }
            3 -> {
                fragment.openPlaceSearch(3)
            }
            4 -> {
                NavigationHelper.navigate(
                    fragment,
                    Uri.parse(fragment.getString(R.string.return_trip_insurance_url)),
                    null,
                    false
                )
            }
            5 -> {
                NavigationHelper.navigate(
                    fragment,
                    Uri.parse(fragment.getString(R.string.cancellation_policy_url)),
                    null,
                    false
                )
            }
            6 -> {
                with (fragment.binding as FragmentReturnTripBidBinding) {
                    // The rotation is read from the visibility before the toggle below: a visible
                    // group gives 0 degrees and a hidden one gives 180.
                    makeBid.imageViewTransparentCard.rotation =
                        if (makeBid.userBidFareGroup.visibility == View.VISIBLE) 0F else 180F

                    makeBid.userBidFareGroup.let {
                        val suggestVisible = !(it.visibility == View.VISIBLE)
                        it.visibility = if (suggestVisible) View.VISIBLE else View.GONE
                    }

                    // Insurance fare row only toggles when the trip carries an insurance fee
                    makeBid.insuranceFareGroup.visibility = if (fragment.getTripArgs().insurance_fee > 0) {
                        // With a positive insurance fee the row switches between visible and gone.
                        // With a zero or negative fee it is set to gone whatever its current
                        // state.
                        if (makeBid.insuranceFareGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    } else View.GONE

                    // This is read after the toggle, so it holds the new state. Example: a visible
                    // group becomes gone, so fareShown is false and the animation fades it to
                    // alpha 0 while moving it down by its own height. A gone group becomes visible
                    // and animates back to alpha 1 at offset 0, over 1000 ms.
                    val fareShown = makeBid.userBidFareGroup.visibility == View.VISIBLE
                    makeBid.userBidFareGroup.animate().alpha(if (fareShown) 1F else 0F).translationY(
                        if (fareShown) 0F else makeBid.userBidFareGroup.height.toFloat()
                    ).setDuration(1000)
                }
            }
            else -> {
                with (fragment.binding as FragmentReturnTripBidBinding) {
                    imageViewConductor.hide()
                    // An empty field gives a bid of 0; any other text goes through toInt.
                    val bidRate = makeBid.textInputEditFitness.getTextString().run {
                        if (isNotEmpty()) toInt() else 0
                    }

                    // The pickup and drop fields come from the trip args, which the place search
                    // branch of ReturnBidSelectionLambda writes into.
                    val params = BidSubmitParams(
                        fragment.getTripArgs().id,
                        bidRate,
                        fragment.getTripArgs().partner_pick_address,
                        fragment.getTripArgs().partner_pick_latitude,
                        fragment.getTripArgs().partner_pick_longitude,
                        fragment.getTripArgs().partner_drop_address,
                        fragment.getTripArgs().partner_drop_latitude,
                        fragment.getTripArgs().partner_drop_longitude
                    )
                    fragment.viewModel.placeHelper.invoke(PostBidToBookingRequest(params))
                }
            }
        }
        // Every kind except 0 reaches this line, because kind 0 returns early.
        return Unit
    }
}
