/*
 * Trip-request API variant whose parameters are a lookup request.
 */
package rental.trip.review

import rental.LookupRequest

data class FetchActivePromocodeApi(
    val params: LookupRequest,
) : TripRequestApi
