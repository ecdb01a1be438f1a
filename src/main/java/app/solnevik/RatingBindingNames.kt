// A review row's views (layout rental_rating_item) under the names the all-reviews adapter uses.
package app.solnevik

import com.cyteto.databinding.RentalRatingItemBinding

val RentalRatingItemBinding.avatar get() = rentalRatingAvatar

val RentalRatingItemBinding.userName get() = rentalRatingName

val RentalRatingItemBinding.date get() = rentalRatingDate

val RentalRatingItemBinding.review get() = rentalRatingReview

val RentalRatingItemBinding.ratingBar get() = rentalRatingBar
