package app.fragment

import com.cyteto.reward_point_history.PointHistoryViewModel

// Requests the point history and hands every emitted result to the view model.
internal suspend fun PointHistoryViewModel.loadPointHistory(userId: Int) {
    pointHistoryUseCase.repository.getPointHistory(userId).collect { result ->
        pointHistoryResults.emit(result)
    }
}
