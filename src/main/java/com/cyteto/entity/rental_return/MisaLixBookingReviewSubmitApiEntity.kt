package com.cyteto.entity.rental_return

// Response structure
data class MisaLixBookingReviewSubmitApiEntity(
    val message: String
)
