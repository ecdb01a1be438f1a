/*
 * Turns flow results into view-model updates, branching on mode: mode 0 handles reward-point
 * results, and any other mode handles a reward fetched by id. A successful fetch sends LoadAction,
 * then launches a new mode-0 collection of reward points, so the two modes chain.
 */
package app.rewards

import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.entity.common.TicketGetRewardPointApiEntity
import com.cyteto.rewards.RewardsViewModel
import kotlinx.coroutines.flow.FlowCollector

class RewardsCollector(
    val viewModel: RewardsViewModel,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Values of any other type match neither when block and have no effect.
     */
    override suspend fun emit(value: Any?) {
        if (mode == 0) { // reward point result
            when (value) {
                is SuccessResult<*> -> viewModel.uiState.h(
                    ShowRewardPointsState((value.data as TicketGetRewardPointApiEntity).rewardsPoint)
                )
                is ErrorResult<*> -> viewModel.uiState.h(BookingLoadEmpty(value.message))
                is BiddingFinished<*> -> viewModel.uiState.h(ApiError(value.reason))
            }
        } else { // result of FetchRewardByIdAction
            when (value) {
                is SuccessResult<*> -> {
                    viewModel.events.send(LoadAction)
                    // refresh the reward points afterwards
                    viewModel.launchSafe {
                        // A new mode-0 collector sends these point results to the reward-point
                        // branch instead of back into this one.
                        viewModel.preferences.source.getRewardPoint().collect(RewardsCollector(viewModel, 0))
                    }
                }
                is ErrorResult<*> -> viewModel.events.send(BidStatusChanged)
                is BiddingFinished<*> -> viewModel.uiState.h(ApiError(value.reason))
            }
        }
    }
}
