package app.fragment

import U8.q_2

import com.cyteto.reward_point_history.RewardPointHistoryFragment

// Never returns: the flow keeps being collected until the caller is cancelled.
internal suspend fun RewardPointHistoryFragment.refreshPointHistory(
    list: q_2<*>
) {
    // Values that are neither ApiSuccess nor ApiError match no branch and are ignored.
    list.collect { data ->
        when (data) {
            is ApiSuccess -> pointHistoryAdapter.submitList(data.data)

            is ApiError -> showErrorMessage(data.message)
        }
    }
}
