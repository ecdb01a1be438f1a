// Loads the user's reward point total (UiEventHandler kind 8).
package app.rewards

import com.cyteto.rewards.RewardsViewModel

class RefreshRewardsAction(private val viewModel: RewardsViewModel, continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.preferences.source.getRewardPoint().collect(RewardsCollector(viewModel, 0))
    }
}
