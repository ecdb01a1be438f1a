// The all-reviews screen's names for a review and its list.
package com.cyteto.seeallreview

typealias Review = com.cyteto.entity.rental.RentalAllRatingsItemApiEntity

typealias RentalReviewAdapter = app.solnevik.RentalRatingsAdapter
// (its layout's toolbar binding: seeallreviewbinding.RentalSeeAllToolbarBinding)
