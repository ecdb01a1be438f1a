/*
 * Loads leaderboard data for a period, starting with a daily fetch at construction. Both actions
 * funnel into fetchLeaderboard, which runs LoadLeaderboard with this view model and the period
 * inside launchSafe.
 */
package com.cyteto.rewardsleaderboard

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.holder.CacheHolder
import app.ui.state.LoadLeaderboard

@HiltViewModel
class RewardsLeaderboardViewModel @Inject constructor(
    val repository: CacheHolder
) : BaseViewModel() {

    val refreshAction: (RewardsLeaderboardAction) -> Unit = { action ->
        when (action) {
            is RewardsLeaderboardAction.FetchLeaderboard -> fetchLeaderboard(action.period)
            is RewardsLeaderboardAction.RefreshLeaderboard -> fetchLeaderboard("daily")
        }
    }

    /**
     * Declared before init, and Kotlin runs initializers in declaration order, so it is already
     * set when the initial fetch is started.
     */
    val uiState = MutableStateFlow(RewardsLeaderboardUiState(false))

    fun execute(block: suspend () -> Unit) = launchSafe(block)

    fun delegate(block: suspend () -> Unit) = launchSafe(block)

    init {
        fetchLeaderboard("daily")
    }

    private fun fetchLeaderboard(period: String = "daily") {
        delegate {
            LoadLeaderboard(this@RewardsLeaderboardViewModel, period, null)()
        }
    }
}
