/*
 * Turns each rental and booking operation into a Flow. A request object is built around this
 * repository and invoked inside scheduler.execute, and FlowMapping.mapWith then converts the
 * result with the mapper held for that operation. The request classes receive the repository
 * itself; RentalFetchLambda and RentalRefreshLambda reach the API through its public
 * rentalApiService field. Recent search locations skip both the scheduler and the mappers: they go
 * straight to searchLocationDao as Flows or suspend calls.
 */
package app.coroutine

import maps.LocationApiService
import app.runner.CoroutineRunner
import app.flow.FlowMapping
import app.request.RatingsRequest
import app.rental.data.CancelTripParams
import booking.TripReviewRequest
import com.cyteto.entity.room.RentalSearchLocationEntity
import dao.RentalSearchLocationDao
import dao.ReturnTripSearchLocationDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import mapper.ResultMapper
import rental.CacheRequest
import rental.LookupRequest
import rental.SearchRequest

// Each call runs its request through the scheduler, then converts the outcome with its own mapper.
class RentalRepository(
    val rentalApiService: LocationApiService,
    val searchLocationDao: RentalSearchLocationDao,
    val returnSearchLocationDao: ReturnTripSearchLocationDao,
    private val approximatePriceMapper: ResultMapper<Any?, Any?>,
    private val paymentMethodMapper: ResultMapper<Any?, Any?>,
    private val updatePaymentTypeMapper: ResultMapper<Any?, Any?>,
    private val welneLiaMapper: ResultMapper<Any?, Any?>,
    private val ongoingServicesMapper: ResultMapper<Any?, Any?>,
    private val tripRequestBookingMapper: ResultMapper<Any?, Any?>,
    private val ratingsMapper: ResultMapper<Any?, Any?>,
    private val bookingDetailsMapper: ResultMapper<Any?, Any?>,
    private val bookingBiddingMapper: ResultMapper<Any?, Any?>,
    verifyBookingMapper: ResultMapper<Any?, Any?>,
    private val bookingConfirmMapper: ResultMapper<Any?, Any?>,
    private val activePromoCodeMapper: ResultMapper<Any?, Any?>,
    private val tripBookingCancelMapper: ResultMapper<Any?, Any?>,
    private val allRatingsMapper: ResultMapper<Any?, Any?>,
    private val availableServicesMapper: ResultMapper<Any?, Any?>,
    private val scheduler: CoroutineRunner
) {

    /**
     * The request object is built and invoked only inside the block given to scheduler.execute, so
     * no request starts until that block runs. Every method down to getPartnerRatings has this
     * same shape and differs only in request class, argument and mapper.
     */
    fun createTripRequestBooking(request: SearchRequest): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { SearchRequestLambda(this, request)() }, tripRequestBookingMapper)

    fun getActivePromoCode(request: LookupRequest): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { LookupLambda(this, request)() }, activePromoCodeMapper)

    fun getAllRatings(request: RatingsRequest): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { LoadPageLambda(this, request)() }, allRatingsMapper)


    fun getAvailableServices(): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { RepositoryStartLambda(this)() }, availableServicesMapper)

    /**
     * bookingId becomes RentalFetchLambda's rentalId, so booking 42 turns into
     * getBookingBidding(42) on rentalApiService.
     */
    fun getBookingBidding(bookingId: Int): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { RentalFetchLambda(this, bookingId)() }, bookingBiddingMapper)

    fun getBookingDetails(bookingId: Int): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { RepositoryALambda(this, bookingId)() }, bookingDetailsMapper)


    /**
     * RentalRefreshLambda calls rentalApiService.getOngoingServices with no argument; callers see
     * its result only after ongoingServicesMapper.
     */
    fun getOngoingServices(): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { RentalRefreshLambda(this)() }, ongoingServicesMapper)

    fun getPaymentMethods(): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { RepositoryNLambda(this)() }, paymentMethodMapper)

    fun getApproximatePrice(request: CacheRequest): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { RepositoryKLambda(this, request)() }, approximatePriceMapper)


    fun confirmBooking(bidId: Int): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { RetryLambda(this, bidId)() }, bookingConfirmMapper)

    fun cancelTripBooking(request: CancelTripParams): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { FetchSettingsLambda(this, request)() }, tripBookingCancelMapper)

    /**
     * Review results go through welneLiaMapper, while ratingsMapper stays with getPartnerRatings.
     */
    fun submitReview(request: TripReviewRequest): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { SaveConfigLambda(this, request)() }, welneLiaMapper)


    fun updatePaymentType(bookingId: Int): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { PageLoadLambda(this, bookingId)() }, updatePaymentTypeMapper)

    fun getPartnerRatings(partnerId: Int): Flow<Any?> =
        FlowMapping.mapWith(scheduler.execute { RepositoryHLambda(this, partnerId)() }, ratingsMapper)

    // Recent places of the rental place picker (rental_search_location), newest first.
    fun getSearchLocations(): Flow<List<RentalSearchLocationEntity>> = searchLocationDao.getAll()

    // The current number of recent places (one value: the review inserts after reading it).
    fun getSearchLocationCount(): Flow<Int> = searchLocationDao.getCount().take(1)

    /**
     * Runs in the caller's coroutine, not through scheduler or any mapper, and suspends until the
     * DAO insert returns.
     */
    suspend fun insertSearchLocation(entity: RentalSearchLocationEntity) = searchLocationDao.insert(entity)

    /**
     * Works with getSearchLocationCount and insertSearchLocation: the caller reads the count once,
     * then inserts and trims the oldest entry itself, because nothing here checks a limit.
     */
    suspend fun deleteOldestSearchLocation() = searchLocationDao.deleteOldest()

}
