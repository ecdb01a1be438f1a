/*
 * Creates a trip request booking on the rental API from one SearchRequest, as a suspend call.
 */
package app.coroutine

import rental.SearchRequest

internal class SearchRequestLambda(
    private val itemRepository: RentalRepository,
    private val searchRequest: SearchRequest,
) {
    /**
     * Sends sixteen positional arguments: the vehicle, then the pick, via and drop addresses, then
     * each location's latitude and longitude, then the trip start and return dates, a fixed "Any",
     * the promo code, the note and the payment type. Their order must match
     * createTripRequestBooking's parameter list, since no argument is named.
     */
    suspend operator fun invoke() =
        itemRepository.rentalApiService.createTripRequestBooking(
            searchRequest.vehicleId,
            searchRequest.pickLocationAddress,
            searchRequest.viaLocationAddress,
            searchRequest.dropLocationAddress,
            searchRequest.pickLocationLatitude,
            searchRequest.pickLocationLongitude,
            searchRequest.viaLocationLatitude,
            searchRequest.viaLocationLongitude,
            searchRequest.dropLocationLatitude,
            searchRequest.dropLocationLongitude,
            searchRequest.tripStartDate,
            searchRequest.tripReturnDate,
            "Any",
            searchRequest.promoCode,
            searchRequest.additionalNote,
            searchRequest.paymentType,
        )
}
