package com.cyteto.rewardsleaderboard

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import leaderboard.RewardsLeaderboardRepository

@HiltViewModel
class RewardsLeaderboardViewModel @Inject constructor(
    private val repository: RewardsLeaderboardRepository
) : BaseViewModel() {

    val refreshAction: (RewardsLeaderboardAction) -> Unit = { action ->
        when (action) {
            is RewardsLeaderboardAction.FetchLeaderboard -> fetchLeaderboard(action.period)
            is RewardsLeaderboardAction.RefreshLeaderboard -> fetchLeaderboard("daily")
        }
    }

    val uiState = MutableStateFlow(RewardsLeaderboardUiState(false))

    init {
        fetchLeaderboard("daily")
    }

    private fun fetchLeaderboard(period: String = "daily") {
        delegate {
            val response = repository.getRewardSummary(period)
            uiState.value = RewardsLeaderboardUiState(false, response)
        }
    }
}
