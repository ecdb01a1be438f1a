package app.misalix.ui

import repository.SubmitReviewRequest

data class PostBookingReviewSubmitApi(val params: SubmitReviewRequest) : PostBookingReviewSubmitContract
