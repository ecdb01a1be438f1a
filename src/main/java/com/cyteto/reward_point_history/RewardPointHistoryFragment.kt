/*
 * Shows the reward point history. It builds the adapter and list, shows the view model's loading
 * flag in the progress bar and sends its history state to the adapter. When the list reaches its
 * bottom it asks the view model for more pages. Paging itself stays in the view model, and this
 * fragment only forwards scroll and back events.
 */
package com.cyteto.reward_point_history

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.util.autoCleared
import extensions.throttlingClick
import app.pointhistory.RewardPointHistoryBinding
import app.recycler.setUpRecyclerView
import app.diffcallback.EntityDiffCallback
import app.fragment.HiltFragmentBase
import app.fragment.LoadingState
import app.fragment.PointHistoryAdapter
import app.fragment.collectPointHistory
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class RewardPointHistoryFragment : HiltFragmentBase<RewardPointHistoryBinding>() {

    val viewModel: PointHistoryViewModel by viewModels()
    var adapter: PointHistoryAdapter by autoCleared()
    val pointHistoryAdapter get() = adapter

    override fun createBinding() = RewardPointHistoryBinding.inflate(layoutInflater)

    override fun initViews() {

        // The loading state is collected first, which is safe because onStateUpdated touches only
        // the progress view and not the adapter.
        collectState(viewModel.getUiState(), ::onStateUpdated)

        adapter = PointHistoryAdapter(EntityDiffCallback(22))

        // The adapter must be assigned before this call, which attaches it to the list.
        setUpRecyclerView(requireContext(), binding!!.list, adapter)
        // The pages loaded so far
        viewLifecycleOwner.lifecycleScope.launch { collectPointHistory(viewLifecycleOwner, viewModel.historyState) }
        binding!!.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The callback fires on every scroll, so several calls can reach onLoadMore at the
            // bottom, and the view model's isLoading check filters them.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Request the next page once the list cannot scroll further down
                if (!recyclerView.canScrollVertically(1)) viewModel.onLoadMore()
            }
        })

        // The tap goes through the dispatcher, so any registered back callbacks run before the
        // default back handling.
        binding!!.back throttlingClick { requireActivity().onBackPressedDispatcher.onBackPressed() }

    }

    fun showErrorMessage(message: String) = showSnackbar(message)

    private fun onStateUpdated(state: LoadingState) {
        // State can arrive after the view is gone, and binding must not be read then.
        if (view == null) return

        binding!!.progress.isVisible = state.isLoading
    }

}
