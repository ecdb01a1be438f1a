package returnusecase

import kotlinx.coroutines.flow.Flow
import repository.ReturnTripRepository
import request.PageRequest

/** A return-trip booking (confirmed or completed trip screen) and the confirmed trip's verification. */
class ReturnTripDetailsUseCase(private val repository: ReturnTripRepository) {

    fun getBookingDetails(bookingId: Int): Flow<Any?> = repository.fetchDetailsById(bookingId)

    fun postTripVerify(request: PageRequest): Flow<Any?> = repository.loadPage(request)

    // The names the confirmed / completed trip helpers call (R8 inlined the use case).
    val api: ReturnTripDetailsUseCase get() = this

    fun getTripDetails(tripId: Int): Flow<Any?> = getBookingDetails(tripId)
}
