/*
 * Success result of a trip verify call, wrapping the returned entity.
 */
package app.misalix.confirmedtrip

import com.cyteto.entity.rental_return.MisaLixTripVerifyApiEntity

data class TripVerifyApiSuccess(val data: MisaLixTripVerifyApiEntity) : TripVerifyResult {
}
