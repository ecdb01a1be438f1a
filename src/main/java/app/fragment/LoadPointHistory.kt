package app.fragment

import com.cyteto.reward_point_history.PointHistoryViewModel

// Requests the point history and hands every emitted result to the view model.
internal suspend fun PointHistoryViewModel.loadPointHistory(userId: Int) {
    // Results are forwarded in emission order, and this suspends until the source flow completes.
    pointHistoryUseCase.source.getPointHistory(userId).collect { result ->
        pointHistoryResults.emit(result)
    }
}

// Loads one page of the point history (UiEventHandler kind 7).
class LoadPointHistory(private val viewModel: PointHistoryViewModel, private val page: Int, continuation: Any?) :
    suspend () -> Unit {
    override suspend fun invoke() = viewModel.loadPointHistory(page)
}
