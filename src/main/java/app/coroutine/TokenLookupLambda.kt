package app.coroutine

internal class TokenLookupLambda(
    private val service: BidDetailsPartBinding,
    private val name: String,
) {
    suspend operator fun invoke() =
        (service.rewardsApi as RewardsApiService).submitPnr(name)
}
