// Turns the point history pages' results into PointHistoryViewModel's states: each page is added to the list.
package app.fragment

import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.entity.common.PointHistoryApiEntity
import com.cyteto.reward_point_history.PointHistoryViewModel
import kotlinx.coroutines.flow.FlowCollector

class PointHistoryCollector(private val viewModel: PointHistoryViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is BiddingFinished<*> -> {
                viewModel.isLoading = value.isLoading
                viewModel.getUiState().value = LoadingState(value.isLoading)
            }
            is SuccessResult<*> -> {
                viewModel.pointHistory.addAll((value.data as PointHistoryApiEntity).data.data)
                viewModel.historyState.value = ApiSuccess(ArrayList(viewModel.pointHistory))
            }
            is ErrorResult<*> -> viewModel.historyState.value = ApiError(value.message, value.code)
        }
    }
}
