/*
 * The rewards home screen. It passes the view model's UI state and its submission events to
 * RewardsStateCollector and fills the header from stored preferences. Each button tap is handed to
 * RewardsClickAction. The view model starts its own refresh when it is created, so this fragment
 * only subscribes and wires up clicks.
 */
package com.cyteto.rewards

import androidx.fragment.app.viewModels
import app.extensions.loadImage
import extensions.throttlingClick
import app.prefs.PreferenceStore as SharedPref
import app.rewards.RewardsBinding
import javax.inject.Inject
import app.rewards.RewardsClickAction
import app.rewards.RewardsStateCollector

class RewardsFragment : RewardsBaseFragment<RewardsBinding>() {

    val viewModel: RewardsViewModel by viewModels()
    /**
     * initViews copies this into tvPoints once, so a value set here later is not shown until
     * initViews runs again.
     */
    var points = "0"

    @Inject
    lateinit var sharedPref : SharedPref

    override fun createBinding() = RewardsBinding.inflate(layoutInflater)

    override fun initViews() {
        // A new RewardsStateCollector is built for every emitted state, so it holds nothing
        // between emissions.
        collectState(viewModel.getUiState()) { state ->
            RewardsStateCollector(this, 0).emit(state)
        }
        // These events come from a Channel, so each one is handled once and is not replayed after
        // the view is recreated.
        collectState(viewModel.getEvents()) { isSubmitted ->
            RewardsStateCollector(this, 1).emit(isSubmitted)
        }

        binding!!.profileImage.loadImage(data = sharedPref.getString("profileImageUrl"), placeholder = R.drawable.no_profile)
        binding!!.nameText.text = sharedPref.getString("firstName")
        binding!!.tvPoints.text = points

        binding!!.inviteButton throttlingClick { RewardsClickAction(this, 5)() }

        binding!!.historyButton throttlingClick { RewardsClickAction(this, 1)() }

        binding!!.leaderboardButton throttlingClick { RewardsClickAction(this, 6)() }

        binding!!.submitButton throttlingClick { RewardsClickAction(this, 4)() }

    }

}
