/*
 * TaskScheduler value wrapping the cancel-trip parameters that CancelTripActions sends through the
 * bidding navigator.
 */
package app.rental.bidding

import app.rental.data.CancelTripParams

data class PostTripBookingCancelApi(val params: CancelTripParams) : TaskScheduler
