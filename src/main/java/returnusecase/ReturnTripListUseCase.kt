package returnusecase

import kotlinx.coroutines.flow.Flow
import repository.ReturnTripRepository
import request.PageFetchParams

/** The return-trip lists: open offers (home screen) and the user's return-trip history, page by page. */
class ReturnTripListUseCase(private val repository: ReturnTripRepository) {

    fun searchAvailableRequests(request: PageFetchParams): Flow<Any?> = repository.fetchPage(request)

    fun loadTrips(page: Int): Flow<Any?> = repository.fetchStatusById(page)

    // The name the home screen's helper calls (R8 inlined the use case).
    val dataSource: ReturnTripListUseCase get() = this
}
