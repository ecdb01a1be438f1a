/*
 * Success result of a booking-details fetch, wrapping the returned entity.
 */
package app.misalix.confirmedtrip

import com.cyteto.entity.rental_return.MisaLixBookingDetailsApiEntity

data class BookingDetailsApiSuccess(val data: MisaLixBookingDetailsApiEntity) :
    BookingDetailsResult {
}
