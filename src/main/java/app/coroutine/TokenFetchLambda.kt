/*
 * Fetches the total points from the rewards API as a suspend call.
 */
package app.coroutine

import app.rental.api.RewardsApiService
import rewardsdata.RewardsRepository

internal class TokenFetchLambda(
    private val service: RewardsRepository,
) {
    /**
     * The repository's rewardsApi must be a RewardsApiService, or the cast throws
     * ClassCastException.
     */
    suspend operator fun invoke() =
        (service.rewardsApi as RewardsApiService).getTotalPoint()
}
