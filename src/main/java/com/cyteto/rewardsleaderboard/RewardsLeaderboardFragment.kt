/*
 * Displays a rewards leaderboard and lets the user switch between daily and weekly rankings. While
 * the view is at least STARTED, it collects the view model's uiState, hides the list while loading
 * and hands loaded entries to the adapter. Leaving STARTED cancels the collection, and re-entering
 * restarts it. Checking a period records it in period and sends a FetchLeaderboard action, whose
 * result comes back through the same collector.
 */
package com.cyteto.rewardsleaderboard

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.state.RewardsLeaderboardLoaded
import com.cyteto.R
import autoclear.createNonNull
import click.clickToFinish
import com.cyteto.rewardsleaderboard.databinding.RewardsLeaderboardBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RewardsLeaderboardFragment : HiltRewardsLeaderboardFragment<RewardsLeaderboardBinding>() {
    val viewModel: RewardsLeaderboardViewModel by viewModels()
    private var adapter: RewardsLeaderboardAdapter by createNonNull()
    /**
     * Starts as daily to match the view model's initial fetch.
     */
    var period = "daily"

    @Inject
    lateinit var imageBaseUrl: String


    override fun createBinding(): RewardsLeaderboardBinding = RewardsLeaderboardBinding.inflate(layoutInflater)

    override fun initViews() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding!!.list.isVisible = !state.isLoading
                    // Other states leave the last submitted list in place.
                    if (state is RewardsLeaderboardLoaded) adapter.submitList(state.leaderboard.data)
                }
            }
        }

        adapter = RewardsLeaderboardAdapter(imageBaseUrl)
        binding!!.list.adapter = adapter

        binding!!.back.clickToFinish {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding!!.periodGroup.setOnCheckedChangeListener { _, checkedId ->
            period = if (checkedId == R.id.weekly) "weekly" else "daily"
            viewModel.refreshAction(RewardsLeaderboardAction.FetchLeaderboard(period))
        }
    }

}
