package app.coroutine

internal class TokenFetchLambda(
    private val service: BidDetailsPartBinding,
) {
    suspend operator fun invoke() =
        (service.rewardsApi as RewardsApiService).getTotalPoint()
}
