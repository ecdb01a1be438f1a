// The trip request review fragment's own names for states and events (its updateBidUiState/updateRequestViewState).
// The view model sends rental.trip.review's states and events, which the screen renders with
// rental.trip.review.ReviewStateCollector; these stand for the ones the view model never sends.
package welnelia

import com.cyteto.entity.common.PromoCodeDetails
import rental.trip.review.ReviewEvent
import rental.trip.review.ReviewUiState
import rental.trip.review.TripRequestApi

object TripStateError : ReviewUiState
object PickLocationMissing : ReviewUiState
object DropLocationMissing : ReviewUiState
object DropLocationUnavailable : ReviewUiState
object PromoLoadUnavailable : ReviewUiState
object TripRequestFailed : ReviewUiState
data class TripReady(val ready: Boolean) : ReviewUiState
data class DocumentLoadEvent(val promoValue: String) : ReviewUiState

object RentalTripRequestLoaded : ReviewEvent
object PromoCodeCheckLoading : ReviewEvent
object PromoCodeCheckFailed : ReviewEvent
data class PromoCodeChecked(val promoCode: String) : ReviewEvent
object RentalBookingRequestLoading : ReviewEvent
object RentalBookingRequestFailed : ReviewEvent
data class RentalBookingRequestSuccess(val bookingId: Int, val zendeskUserToken: String) : ReviewEvent
object ServerErrorEvent : ReviewEvent
object NetworkErrorEvent : ReviewEvent
object ExpiredEvent : ReviewEvent
object AlreadyCanceledEvent : ReviewEvent
object CheckPromoCode : ReviewEvent

object RentalBookingRequest : TripRequestApi
object RentalTripRequestSubmitAction : TripRequestApi
data class RentalBidRequest(val promoCodeDetails: PromoCodeDetails?) : TripRequestApi
