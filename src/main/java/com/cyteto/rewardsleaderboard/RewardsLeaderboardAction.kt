// What the leaderboard screen asks its view model for: the leaderboard of a period, or the daily one again.
package com.cyteto.rewardsleaderboard

import app.ui.state.RewardsLeaderboardLoading
import app.ui.state.RewardsLeaderboardState

sealed class RewardsLeaderboardAction {
    data class FetchLeaderboard(val period: String) : RewardsLeaderboardAction()
    object RefreshLeaderboard : RewardsLeaderboardAction()
}

// The screen's first state: not loading
fun RewardsLeaderboardUiState(isLoading: Boolean): RewardsLeaderboardState = RewardsLeaderboardLoading(isLoading)
