/*
 * Trip-request API variant carrying a search request as its data.
 */
package rental.trip.review

import rental.SearchRequest

data class CreateTripRequestBookingApi(
    val data: SearchRequest,
) : TripRequestApi
