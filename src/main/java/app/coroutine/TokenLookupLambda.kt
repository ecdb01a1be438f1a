/*
 * Calls submitPnr on the rewards API with the name given at construction, as a suspend call.
 */
package app.coroutine

import app.rental.api.RewardsApiService
import rewardsdata.RewardsRepository

internal class TokenLookupLambda(
    private val service: RewardsRepository,
    private val name: String,
) {
    /**
     * The repository's rewardsApi must be a RewardsApiService, or the cast throws
     * ClassCastException.
     */
    suspend operator fun invoke() =
        (service.rewardsApi as RewardsApiService).submitPnr(name)
}
