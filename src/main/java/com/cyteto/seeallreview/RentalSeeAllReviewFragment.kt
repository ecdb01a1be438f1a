/*
 * Shows the ratings of the partner named in the navigation arguments and loads further pages as
 * the list scrolls. initViews sets the toolbar title and starts launchReviewCollector on uiState
 * whenever the view is STARTED. It then builds the adapter, hands it with the list to
 * handleToolbar and sends FetchAllRatings through the view model's eventHandler. Reaching the end
 * of the list calls the page loader whose onPageLoad the view model set at construction.
 */
package com.cyteto.seeallreview

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.solnevik.HiltFragmentBase as BaseProgressBindingFragment
import app.solnevik.FetchAllRatings
import app.solnevik.RentalSeeAllReviewFragmentArgs
import app.solnevik.launchReviewCollector
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.util.autoCleared as createNonNull
import extensions.setClick as clickToFinish
import seeallreviewbinding.FragmentRentalSeeAllReviewBinding as RentalSeeAllReviewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import typeface.FontHolder.setupRecyclerView as handleToolbar
import recycler.onLoadMore

@AndroidEntryPoint
class RentalSeeAllReviewFragment : BaseProgressBindingFragment<RentalSeeAllReviewBinding>() {

    val viewModel: RentalSeeAllRatingsViewModel by viewModels()
    val navArgs by navArgs<RentalSeeAllReviewFragmentArgs>()

    @Inject
    lateinit var imageBaseUrl: String
    var adapter: RentalReviewAdapter by createNonNull()


    override fun createBinding(): RentalSeeAllReviewBinding {
        val view = RentalSeeAllReviewBinding.inflate(layoutInflater)
        return view
    }

    override fun initViews() {

        binding.toolbar.title.text = getString(R.string.all_reviews)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each restart after the view stops launches the collector again on the same flow.
                launchReviewCollector(owner, viewModel.uiState)
            }
        }

        adapter = RentalReviewAdapter(imageBaseUrl)

        handleToolbar(requireContext(), binding.list, adapter)

        onLoadMore(binding.list) {
            // Asks for the next page only, and the view model's onPageLoad callback handles what
            // comes back.
            viewModel.reviewLoader.loadNextPage()
        }

        viewModel.eventHandler(
            FetchAllRatings(navArgs.partnerId)
        )

        binding.toolbar.cancel.clickToFinish {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
