/*
 * Success state carrying the points text that RewardsStateCollector stores on the fragment and
 * displays.
 */
package app.rewards

data class RewardsPointsSuccess(
    val rewardPoint: String
):RewardsPointsState {
    override fun toString(): String = "TotalRewardsPointApiSuccess(rewardPoint=$rewardPoint)"
}
