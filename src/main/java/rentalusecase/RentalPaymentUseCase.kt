// Rental calls that book or pay: confirm a bid, the approximate price, create the trip request, payment type, recent places.
package rentalusecase

import app.coroutine.RentalRepository
import com.cyteto.entity.room.RentalSearchLocationEntity
import kotlinx.coroutines.flow.Flow
import rental.CacheRequest
import rental.SearchRequest

class RentalPaymentUseCase(val repository: RentalRepository) {

    fun confirmBooking(bidId: Int): Flow<Any?> = repository.confirmBooking(bidId)

    fun getApproximatePrice(request: CacheRequest): Flow<Any?> = repository.getApproximatePrice(request)

    fun createTripRequestBooking(request: SearchRequest): Flow<Any?> = repository.createTripRequestBooking(request)

    fun updatePaymentType(bookingId: Int): Flow<Any?> = repository.updatePaymentType(bookingId)

    suspend fun insertSearchLocation(entity: RentalSearchLocationEntity) = repository.insertSearchLocation(entity)
}
