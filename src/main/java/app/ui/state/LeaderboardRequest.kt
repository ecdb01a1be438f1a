// The leaderboard of one period, "daily" or "weekly" (UiEventHandler kind 9 runs LoadLeaderboard).
package app.ui.state

data class LeaderboardRequest(val leaderboardId: String)
