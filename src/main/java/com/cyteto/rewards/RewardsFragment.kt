package com.cyteto.rewards

import androidx.fragment.app.viewModels
import app.extensions.loadImage
import extensions.throttlingClick
import app.prefs.SharedPref
import app.rewards.RewardsBinding
import javax.inject.Inject

class RewardsFragment : RewardsBaseFragment<RewardsBinding>() {

    private val viewModel: RewardsViewModel by viewModels()
    private var points = "0"

    @Inject
    lateinit var sharedPref : SharedPref

    override fun createBinding() = RewardsBinding.inflate(layoutInflater)

    override fun initViews() {
        collectState(viewModel.getUiState()) { state ->
            binder.v.isEnabled = !state.isLoading
        }
        collectState(viewModel.getEvents()) { isSubmitted ->
            if (isSubmitted) PnrSubmitSuccessBottomSheet().show(childFragmentManager, null)
            else PnrSubmitFailedBottomSheet().show(childFragmentManager, null)
        }

        binder.y.loadImage(data = sharedPref.getString("profileImageUrl"), placeholder = R.drawable.no_profile)
        binder.x.text = sharedPref.getString("firstName")
        binder.w.text = points

        binder.q throttlingClick { viewModel.onInvite() }

        binder.r throttlingClick { viewModel.onRewardHistory() }

        binder.s throttlingClick { viewModel.onRewardHolding() }

        binder.v throttlingClick { viewModel.onPnrSubmit() }

    }

}
