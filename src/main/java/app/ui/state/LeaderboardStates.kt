// The rewards leaderboard's states (ViewStateCollector kind 0 sets them on RewardsLeaderboardViewModel.uiState).
package app.ui.state

import com.cyteto.entity.common.RewardsLeaderboardApiEntity

sealed class RewardsLeaderboardState(val isLoading: Boolean = false)

class RewardsLeaderboardLoading(isLoading: Boolean) : RewardsLeaderboardState(isLoading)

class RewardsLeaderboardLoaded(val leaderboard: RewardsLeaderboardApiEntity) : RewardsLeaderboardState()

object RewardsLeaderboardEmpty : RewardsLeaderboardState()

class RewardsLeaderboardError(val message: String) : RewardsLeaderboardState()
