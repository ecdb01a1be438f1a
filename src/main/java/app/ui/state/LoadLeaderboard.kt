// Loads the leaderboard of one period; ViewStateCollector kind 0 hands its states to the view model.
package app.ui.state

import com.cyteto.rewardsleaderboard.RewardsLeaderboardViewModel

class LoadLeaderboard(private val viewModel: RewardsLeaderboardViewModel, private val period: String, continuation: Any?) :
    suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.source.getLeaderboard(period).collect(ViewStateCollector(viewModel, 0))
    }
}
