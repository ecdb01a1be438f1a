/*
 * PostBookingReviewSubmitContract case that only wraps a SubmitReviewRequest as params.
 */
package app.misalix.ui

import request.SubmitReviewRequest

data class PostBookingReviewSubmitApi(val params: SubmitReviewRequest) : PostBookingReviewSubmitContract
