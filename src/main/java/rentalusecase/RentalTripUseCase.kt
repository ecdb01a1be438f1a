// Rental calls about a trip: booking details, the available vehicle types, a partner's ratings by page, recent places.
package rentalusecase

import app.coroutine.RentalRepository
import app.request.RatingsRequest
import com.cyteto.entity.room.RentalSearchLocationEntity
import kotlinx.coroutines.flow.Flow

class RentalTripUseCase(val repository: RentalRepository) {

    fun getBookingDetails(bookingId: Int): Flow<Any?> = repository.getBookingDetails(bookingId)

    fun getAvailableServices(): Flow<Any?> = repository.getAvailableServices()

    fun getAllRatings(request: RatingsRequest): Flow<Any?> = repository.getAllRatings(request)

    fun getSearchLocations(): Flow<List<RentalSearchLocationEntity>> = repository.getSearchLocations()

    fun getSearchLocationCount(): Flow<Int> = repository.getSearchLocationCount()
}
