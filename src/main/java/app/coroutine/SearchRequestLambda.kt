package app.coroutine

internal class SearchRequestLambda(
    private val itemRepository: AuthFlowController,
    private val searchRequest: SearchRequest,
) {
    suspend operator fun invoke() =
        itemRepository.rentalApiService.query(
            searchRequest.id,
            searchRequest.origin,
            searchRequest.destination,
            searchRequest.startDate,
            searchRequest.endDate,
            searchRequest.pickupTime,
            searchRequest.returnTime,
            searchRequest.vehicleType,
            searchRequest.brand,
            searchRequest.model,
            searchRequest.location,
            searchRequest.sortOrder,
            "Any",
            searchRequest.keyword,
            searchRequest.minPrice,
            searchRequest.maxPrice,
        )
}
