package com.cyteto.seeallreview

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.base.BaseProgressBindingFragment
import autoclear.createNonNull
import click.clickToFinish
import com.cyteto.seeallreview.databinding.RentalSeeAllReviewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import recycler.handleToolbar
import recycler.onLoadMore

@AndroidEntryPoint
class RentalSeeAllReviewFragment : BaseProgressBindingFragment<RentalSeeAllReviewBinding>() {

    private val viewModel: RentalSeeAllRatingsViewModel by viewModels()
    private val navArgs by navArgs<RentalSeeAllReviewFragmentArgs>()

    @Inject
    lateinit var imageBaseUrl: String
    private var adapter: RentalReviewAdapter by createNonNull()


    override fun createBinding(): RentalSeeAllReviewBinding {
        val view = RentalSeeAllReviewBinding.inflate(layoutInflater)
        return view
    }

    override fun initViews() {

        binding.toolbar.title.text = getString(R.string.all_reviews)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.progressBar.isVisible = state.isLoading
                }
            }
        }

        adapter = RentalReviewAdapter(imageBaseUrl)

        handleToolbar(requireContext(), binding.list, adapter)

        onLoadMore(binding.list) {
            viewModel.reviewLoader.loadNextPage()
        }

        viewModel.eventHandler(
            RentalSeeAllRatingsAction.FetchAllRatings(navArgs.partnerId)
        )

        binding.toolbar.cancel.clickToFinish {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
