// The review screen's place rows under the names the review helpers use.
package rental.trip.review

import databinding.RentalReviewPlaceDetailsBinding
import databinding.RentalTripRequestReviewLayoutBinding

val RentalTripRequestReviewLayoutBinding.tripRequestBookingReviewPlaceInfoToolbar get() = details

val RentalReviewPlaceDetailsBinding.tripRequestPlaceToolBarPickLocationDescription get() = metadataMap

val RentalReviewPlaceDetailsBinding.tripRequestPlaceToolBarDropLocationDescription get() = labelView
