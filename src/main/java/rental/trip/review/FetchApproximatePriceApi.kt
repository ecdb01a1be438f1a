/*
 * Trip-request API variant whose parameters are a cache request.
 */
package rental.trip.review

import rental.CacheRequest

data class FetchApproximatePriceApi(
    val params: CacheRequest,
) : TripRequestApi
