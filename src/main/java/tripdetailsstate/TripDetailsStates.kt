// The trip details screens' states besides loading (app.rental.tripdetails.TripDetailsLoading), and their retry actions.
package tripdetailsstate

import app.rental.tripdetails.TripDetailsState
import com.cyteto.entity.rental.RentalBookingDetailsApiEntity

data class TripDetailsLoaded(val bookingDetails: RentalBookingDetailsApiEntity) : TripDetailsState

data class TripDetailsError(val message: String) : TripDetailsState

typealias CompletedTripDetailsAction = app.rental.tripdetails.CompletedTripActionLambda

typealias ConfirmedTripDetailsAction = app.rental.tripdetails.ConfirmedTripActionLambda

typealias InProgressTripDetailsAction = app.rental.tripdetails.RentalTripActionLambda
