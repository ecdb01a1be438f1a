// What the rewards screen asks its view model for (UiEventHandler kind 8): the point total, or submitting a PNR.
package app.rewards

sealed interface RewardsAction

object OnRefresh : RewardsAction

typealias BidListChanged = OnRefresh
