/*
 * Trip details state wrapping the loaded rental booking details entity.
 */
package app.rental.tripdetails

import com.cyteto.entity.rental.RentalBookingDetailsApiEntity

data class BookingDetails(val data: RentalBookingDetailsApiEntity) : TripDetailsState
