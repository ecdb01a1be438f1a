// The trip details screens' names for their arguments and their load action.
package rentaltrip

typealias FetchRentalBookingDetails = app.rental.tripdetails.FetchBookingDetailsApi

typealias RentalConfirmedTripDetailsFragmentArgs = app.rental.tripdetails.ConfirmedTripDetailsFragmentArgs

typealias RentalCompletedTripDetailsFragmentArgs = app.rental.tripdetails.CompletedTripDetailsFragmentArgs
