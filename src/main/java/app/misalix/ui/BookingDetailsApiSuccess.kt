/*
 * Success case of BookingDetailsApiResult, wrapping the MisaLixBookingDetailsApiEntity payload.
 */
package app.misalix.ui

import com.cyteto.entity.rental_return.MisaLixBookingDetailsApiEntity

data class BookingDetailsApiSuccess(val data: MisaLixBookingDetailsApiEntity) :
    BookingDetailsApiResult
