package triphistory.rental

import androidx.fragment.app.viewModels
import androidx.lifecycle.W_2
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.gson.l_2
import com.cyteto.triphistory.rentaltrip.RentalTripHistoryViewModel
import databinding.RentalTripHistoryBinding
import com.cyteto.jatriuser.util.autoCleared
import javax.inject.Inject
import kotlinx.coroutines.launch
import utils.attachListener
import utils.findResult
import utils.setup

class RentalTripHistoryFragment : BindingFragment<RentalTripHistoryBinding>() {

    private val viewModel: RentalTripHistoryViewModel by viewModels()

    private var adapter: RentalTripHistoryAdapter by autoCleared()

    @Inject
    lateinit var gson: l_2

    @Inject
    lateinit var imageBaseUrl: String

    override fun createBinding(): ViewBinding {
        return RentalTripHistoryBinding.inflate(layoutInflater)
    }

    override fun onBindingCreated() {
        val owner = viewLifecycleOwner
        val state = viewModel.state
        owner.lifecycleScope.launch {
            W_2.j(owner) {
                state.collect { renderState(binding, it) }
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.onAction(ResetAction)
        }

        adapter = RentalTripHistoryAdapter(
            imageBaseUrl,
            actionHandler = {
                when (it) {
                    is RentalTripRowAction.RentalTripRowActionItem -> handleRentalTripRowAction(it)
                }
            },
            viewActionHandler = { handleRentalTripViewAction(it) }
        )

        setup(requireContext(), binding.recyclerViewTripHistory, adapter)
        binding.recyclerViewTripHistory.attachListener { viewModel.onAction(LoadMoreAction) }

        findResult<Boolean>("isReviewSubmitted")?.observe(viewLifecycleOwner) { isReviewSubmitted ->
            viewModel.onAction(RentalTripHistoryAction.isReviewSubmitted(isReviewSubmitted))
        }

    }

    private fun renderState(binding: RentalTripHistoryBinding, state: RentalTripHistoryState) {
        binding.swipeRefreshLayout.isRefreshing = state.isRefreshing
        adapter.submitList(state.trips.tripHistories)
    }
}
