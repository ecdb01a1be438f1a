package app.coroutine

import app.service.ApiService
import app.runner.CoroutineRunner
import app.network.RentalInfoMapper
import app.apimapping.BidDetailsHeaderBinding
import app.apimapping.ResponseMapper
import app.mapper.DispatchingMapper
import app.transform.BidListMapper
import app.mapping.MultiModeMapper
import app.transform.RentalListMapper
import app.response.ApiResponseMapper
import app.counting.CountMapper
import app.request.AvailabilityRequest
import app.request.CacheRequest
import app.request.LookupRequest
import app.request.PageRequest
import app.request.SearchRequest
import app.request.WelneLiaRequest
import app.result.toResult

// Each call runs its request through the scheduler, then converts the outcome with its own mapper.
class RentalRepository(private val rentalApiService: ApiService, private val bookingsApi: BidDetailsHeaderBinding, responseMapper: ResponseMapper, private val allRentalsFlow: RentalListMapper,private val statusFlow: DispatchingMapper,
private val countSource: RentalInfoMapper, private val historyStore: ApiResponseMapper, private val summaryStore: RentalInfoMapper, private val offersSource: ResponseMapper,private val availabilityFlow: RentalListMapper, private val pageSource: ApiResponseMapper, private val ownerSource: CountMapper, dispatchingMapper: DispatchingMapper, private val pricingSource: ResponseMapper, private val detailsSource: DispatchingMapper, private val invoiceSource: BidListMapper, private val ratingSource: MultiModeMapper, private val pricingFlow: BidListMapper,
    private val scheduler: CoroutineRunner
) {

    suspend fun fetchRentals(request: SearchRequest) =
        scheduler.run { rentalApiService.retrieveRentalsFlow(request) }.toResult(offersSource)

    suspend fun fetchRentalDetails(request: LookupRequest) =
        scheduler.run { rentalApiService.retrieveRentalDetailFlow(request) }.toResult(detailsSource)

    suspend fun fetchBookings(request: PageRequest) =
        scheduler.run { rentalApiService.retrieveBookingsFlow(request) }.toResult(ratingSource)


    suspend fun fetchAllRentals() =
        scheduler.run { bookingsApi.fetchAllRentalsFlow() }.toResult(allRentalsFlow)

    suspend fun fetchRentalCount(id: Int) =
        scheduler.run { bookingsApi.getRentalCountByFlow(id) }.toResult(ownerSource)

    suspend fun fetchRentalHistory(index: Int) =
        scheduler.run { bookingsApi.fetchRentalHistoryByIdFlow(index) }.toResult(pageSource)


    suspend fun fetchSummary() =
        scheduler.run { bookingsApi.getRentalSummaryFlow() }.toResult(summaryStore)

    suspend fun fetchStatus() =
        scheduler.run { bookingsApi.getBidRefFlow() }.toResult(statusFlow)

    suspend fun fetchPricing(request: CacheRequest) =
        scheduler.run { bookingsApi.getRentalPricingFlow(request.tripIdRequestParam) }.toResult(pricingFlow)


    suspend fun fetchPage(index: Int) =
        scheduler.run { bookingsApi.fetchAllRentalPricingsFlow(index) }.toResult(pricingSource)

    suspend fun fetchOwner(index: Int) =
        scheduler.run { bookingsApi.fetchOwnerBidsByIdFlow(index) }.toResult(invoiceSource)

    suspend fun fetchInvoices(request: WelneLiaRequest) =
        scheduler.run { bookingsApi.getInvoicesFlow(request.rentalIdRequestParam) }.toResult(historyStore)


    suspend fun fetchAvailability(request: AvailabilityRequest) =
        scheduler.run { bookingsApi.fetchRentalAvailabilityByIdFlow(request.requestParam) }.toResult(availabilityFlow)

    suspend fun fetchRating(attempt: Int) =
        scheduler.run { bookingsApi.getRentalRatingByIdFlow(attempt) }.toResult(countSource)



}
