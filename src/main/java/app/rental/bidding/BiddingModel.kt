// The rental bidding screen's actions, states and events (view model com.cyteto.biding.RentalBiddingViewModel,
// shared with its booking-details and cancel-trip sheets).
package app.rental.bidding

import com.cyteto.entity.rental.RentalBookingBiddingListItemApiEntity
import com.cyteto.entity.rental.RentalBookingDetailsApiEntity

/** What the bidding screen and its sheets ask of the view model (app.factory.ActionDispatcher kind 3). */
interface TaskScheduler

typealias BiddingAction = TaskScheduler

/** Stops the bidding countdown (the screen is left or stopped). */
object StopCountdown : TaskScheduler

typealias BiddingStopped = StopCountdown

typealias BidCountdownTimer = ViewCountdownTimer

// the bidding screen's state (uiState)
object BiddingIdle : BiddingState
data class InsuranceFeeChanged(val insuranceFee: Int) : BiddingState
object BidEmptyState : BiddingState
data class BidListChanged(val bidList: List<RentalBookingBiddingListItemApiEntity>) : BiddingState

// the bidding screen's one-off events (bidEvents)
object BidRefreshRequest
object BidActionSucceeded
data class BidActionFailed(val message: String)

/** The countdown to the end of bidding (or waiting), as mm:ss. */
data class TimerTickData(val time: String)

// the booking-details sheet's state (bookingDetailsState)
interface BookingDetailsEvent
data class BookingDetailsLoaded(val data: RentalBookingDetailsApiEntity) : BookingDetailsEvent
data class BookingDetailsFailed(val message: String) : BookingDetailsEvent
data class BookingDetailsLoading(val isLoading: Boolean) : BookingDetailsEvent

// the cancel-trip sheet's events (requestEvents)
interface TripBookingCancelState
object BidDismissEvent : UiState, TripBookingCancelState
data class BidSubmitEvent(val message: String) : UiState, TripBookingCancelState
data class BidCancelEvent(val isLoading: Boolean) : UiState, TripBookingCancelState

typealias RequestSucceeded = BidDismissEvent
typealias RequestFailed = BidSubmitEvent
typealias RequestLoading = BidCancelEvent
