/*
 * Booking details event that wraps one RentalBookingDetailsApiEntity as its data.
 */
package app.rental.bidding

import com.cyteto.entity.rental.RentalBookingDetailsApiEntity

data class BookingDetailsApiSuccess(val data: RentalBookingDetailsApiEntity) :
    BookingDetailsEvent
