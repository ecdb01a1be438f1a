/*
 * Asks the rental API for the active promo code for one vehicle at a given position.
 */
package app.coroutine

import rental.LookupRequest

internal class LookupLambda(
    private val itemRepository: RentalRepository,
    private val lookup: LookupRequest,
) {
    /**
     * Forwards vehiclePrimaryKey, latitudeData and longitudeData in that order and returns the
     * API's result unchanged.
     */
    suspend operator fun invoke() =
        itemRepository.rentalApiService.getActivePromoCode(
            lookup.vehiclePrimaryKey,
            lookup.latitudeData,
            lookup.longitudeData
        )
}
