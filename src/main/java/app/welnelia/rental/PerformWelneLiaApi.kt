/*
 * Action passed to the view model to submit the given review request.
 */
package app.welnelia.rental

import booking.TripReviewRequest

data class PerformWelneLiaApi(val params: TripReviewRequest)
