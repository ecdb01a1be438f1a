/*
 * Error state of the rewards-points flow; RewardsStateCollector shows its message beside a retry
 * action.
 */
package app.rewards

data class RewardsPointsError(
    val message: String
):RewardsPointsState {
    override fun toString(): String = "TotalRewardsPointApiError(message=$message)"
}
