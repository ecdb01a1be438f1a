/*
 * Maps an integer action id to one of the review screen's actions. Id 0 submits the trip request,
 * 1 navigates back, 2 builds a SearchRequest from the fragment's request arguments and sends it to
 * the view model, 3 opens a website link and 4 removes the applied promo code. Any other id
 * returns the review arguments entity. Only that last branch returns a value, and the others
 * return Unit. ReviewStateCollector uses id 0 as the retry action after an approximate price
 * error.
 */
package rental.trip.review

import android.net.Uri
import android.view.View
import rental.SearchRequest
import com.cyteto.entity.navigation.rental.RentalTripRequestReviewArgsEntity
import com.cyteto.trip_request_booking_review.R
import com.cyteto.trip_request_booking_review.RentalTripRequestReviewFragment
import databinding.RentalTripRequestReviewLayoutBinding as FragmentTripRequestBookingBinding
import encoding.UrlEncoder
import navigation.NavigationHelper

class ReviewFragmentAction(
    private val fragment: RentalTripRequestReviewFragment,
    private val actionId: Int,
) : () -> Any {
    override fun invoke(): Any {
        // The else branch URL-decodes the activity view model's requestBookingReviewArgs and hands
        // them to fragment.gson.b together with RentalTripRequestReviewArgsEntity. The cast on the
        // result throws ClassCastException if any other type comes back.
        when (actionId) {
            0 -> fragment.submitTripRequest()
            1 -> NavigationHelper.navigateBack(fragment)
            2 -> {
                // Every location field comes from the place info in the request arguments. With no
                // promo code applied, promoCode is sent as an empty string.
                val event = RequestSubmittedEvent(
                    SearchRequest(
                        vehicleId = fragment.requestArgs.rentalTripRequestArgsEntity.selectedVehicleInfo.vehicleId,
                        pickLocationAddress = fragment.requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.pickLocationAddress,
                        viaLocationAddress = fragment.requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.viaLocationAddress,
                        dropLocationAddress = fragment.requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.dropLocationAddress,
                        pickLocationLatitude = fragment.requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.pickLocationLatitude,
                        pickLocationLongitude = fragment.requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.pickLocationLongitude,
                        viaLocationLatitude = fragment.requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.viaLocationLatitude,
                        viaLocationLongitude = fragment.requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.viaLocationLongitude,
                        dropLocationLatitude = fragment.requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.dropLocationLatitude,
                        dropLocationLongitude = fragment.requestArgs.rentalTripRequestArgsEntity.tripRequestPlaceInfo.dropLocationLongitude,
                        tripStartDate = fragment.requestArgs.tripStartDate,
                        tripReturnDate = fragment.requestArgs.tripReturnDate,
                        promoCode = fragment.promoCodeDetails?.promoCode ?: "",
                        additionalNote = fragment.requestArgs.additionalNote,
                        paymentType = fragment.requestArgs.paymentType,
                    ),
                )
                fragment.viewModel.submitAction(event)
            }

            3 -> {
                val soalImactUrl = fragment.getString(R.string.website_result)
                NavigationHelper.openUri(fragment, Uri.parse(soalImactUrl), null, false)
            }

            // The layout goes back to its state before a promo code was added, and
            // promoCodeDetails is dropped, so a later id 2 submission sends an empty promo code.
            4 -> {
                val binding = (fragment.binding as FragmentTripRequestBookingBinding)
                binding.beforePromoCodeAddGroup.visibility = View.VISIBLE
                binding.afterPromoCodeAddGroup.visibility = View.GONE
                fragment.promoCodeDetails = null
            }

            else -> return fragment.gson.b(
                RentalTripRequestReviewArgsEntity::class.java,
                UrlEncoder.decode(
                    (fragment.activityViewModel.requestBookingReviewArgs),
                ),
            ) as RentalTripRequestReviewArgsEntity
        }
        // Ids 0 to 4 reach this line, so for them the Any result is Unit.
        return Unit
    }


}
