package com.cyteto.reward_point_history

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.util.autoCleared
import extensions.throttlingClick
import app.pointhistory.RewardPointHistoryBinding
import app.recycler.setUpRecyclerView

class RewardPointHistoryFragment : HiltFragmentBase<RewardPointHistoryBinding>() {

    private val viewModel: PointHistoryViewModel by viewModels()
    private var adapter: PointHistoryAdapter by autoCleared()

    override fun createBinding() = RewardPointHistoryBinding.inflate(layoutInflater)

    override fun initViews() {

        collectState(viewModel.getUiState(), ::onStateUpdated)

        adapter = PointHistoryAdapter {}

        setUpRecyclerView(requireContext(), binder.s, adapter)
        binder.s.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Request the next page once the list cannot scroll further down
                if (!recyclerView.canScrollVertically(1)) viewModel.onLoadMore()
            }
        })

        binder.q throttlingClick { requireActivity().onBackPressedDispatcher.onBackPressed() }

    }

    private fun onStateUpdated(state: LoadingState) {
        if (view == null) return

        binder.r.isVisible = state.isLoading
    }

}
