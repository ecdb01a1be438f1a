// Rental calls of the bidding, home, partner profile, vehicle details, payment details and trip request review screens.
package rentalusecase

import app.coroutine.RentalRepository
import kotlinx.coroutines.flow.Flow
import rental.LookupRequest

class RentalDetailsUseCase(val repository: RentalRepository) {

    fun getBookingBidding(bookingId: Int): Flow<Any?> = repository.getBookingBidding(bookingId)

    fun getOngoingServices(): Flow<Any?> = repository.getOngoingServices()

    fun getPartnerRatings(partnerId: Int): Flow<Any?> = repository.getPartnerRatings(partnerId)

    fun getPaymentMethods(): Flow<Any?> = repository.getPaymentMethods()

    fun getActivePromoCode(request: LookupRequest): Flow<Any?> = repository.getActivePromoCode(request)

    suspend fun deleteOldestSearchLocation() = repository.deleteOldestSearchLocation()
}
