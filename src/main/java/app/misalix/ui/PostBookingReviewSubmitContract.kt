// The completed return-trip view model's actions: load the booking, send the review.
package app.misalix.ui

interface PostBookingReviewSubmitContract
