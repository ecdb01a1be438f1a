/*
 * Runs one reward fetch by id as a suspend function object, feeding each emitted result to a
 * collector.
 */
package app.rewards

import com.cyteto.rewards.RewardsViewModel

class FetchRewardByIdAction(
    val viewModel: RewardsViewModel,
    val rewardId: String
) : suspend () -> Unit {

    constructor(viewModel: RewardsViewModel, rewardId: String, continuation: Any?) : this(viewModel, rewardId)

    override suspend fun invoke() {
        // Mode 1 selects the fetch branch.
        viewModel.repository.source.fetchReward(rewardId).collect(
            RewardsCollector(viewModel, 1)
        )
    }
}
