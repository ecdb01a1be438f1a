package rewardsdata

import app.coroutine.TokenFetchLambda
import app.coroutine.TokenLookupLambda
import app.flow.FlowMapping
import app.rental.api.RewardsApiService
import app.runner.CoroutineRunner
import kotlinx.coroutines.flow.Flow
import mapper.ResultMapper

/** The reward-point API: total points, PNR submission, point history and the leaderboard. */
class RewardsRepository(
    @JvmField val rewardsApi: RewardsApiService,
    private val leaderboardMapper: ResultMapper<Any, Any>,
    private val pnrMapper: ResultMapper<*, *>,
    private val pointMapper: ResultMapper<*, *>,
    private val historyMapper: ResultMapper<*, *>,
    private val runner: CoroutineRunner
) {
    fun getRewardPoint(): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { TokenFetchLambda(this)() }, pointMapper)

    fun fetchReward(pnr: String): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { TokenLookupLambda(this, pnr)() }, pnrMapper)

    fun getPointHistory(page: Int): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { rewardsApi.getPointHistory(page) }, historyMapper)

    fun getLeaderboard(type: String): Flow<Any?> =
        FlowMapping.mapWith(runner.execute { rewardsApi.getLeaderboard(type) }, leaderboardMapper)
}
