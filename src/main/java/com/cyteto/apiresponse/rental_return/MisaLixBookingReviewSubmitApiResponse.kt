/*
 * Carries the single nullable message returned after submitting a booking review.
 */
package com.cyteto.apiresponse.rental_return

data class MisaLixBookingReviewSubmitApiResponse(
    val message: String?
)
