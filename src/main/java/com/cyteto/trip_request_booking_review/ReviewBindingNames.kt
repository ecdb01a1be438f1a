// The review screen's views under the names its fragment and rental.trip.review's helpers use.
package com.cyteto.trip_request_booking_review

import databinding.RentalReviewPlaceDetailsBinding
import databinding.RentalTripRequestReviewLayoutBinding

// (its other included layout's binding: databinding.RentalLoadingViewBinding)

val RentalTripRequestReviewLayoutBinding.promoView get() = tripRequestBookingReviewDetailsEstimatedPriceCheckMarkImageView
