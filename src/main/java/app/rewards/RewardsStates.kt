// The rewards screen's states: the point total's request (RewardsViewModel.uiState) and the PNR submission's outcome (events).
package app.rewards

import app.base.BiddingFinished

sealed interface RewardsPointsState

// The point total is loading
data class ApiError(val loading: Boolean) : RewardsPointsState

typealias ShowRewardPointsState = RewardsPointsSuccess

typealias BookingLoadEmpty = RewardsPointsError

sealed interface BookingLoadFailed

// The PNR was not accepted
object BidStatusChanged : BookingLoadFailed

// The PNR was accepted
object LoadAction : BookingLoadFailed

// Whether a request is loading, under the name the rewards collector reads
val BiddingFinished<*>.reason: Boolean get() = isLoading
