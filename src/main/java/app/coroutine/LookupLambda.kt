package app.coroutine

internal class LookupLambda(
    private val itemRepository: AuthFlowController,
    private val lookup: LookupRequest,
) {
    suspend operator fun invoke() =
        itemRepository.rentalApiService.lookup(
            lookup.id,
            lookup.type,
            lookup.filter
        )
}
