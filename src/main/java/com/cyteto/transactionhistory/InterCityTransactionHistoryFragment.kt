/*
 * Shows the intercity transaction history as a paged list. It renders the view model's state flow
 * while the view is STARTED, and asks for the next page when the user scrolls down to the last
 * item. The adapter is created in onViewReady and cleared with the view, and render maps each
 * state subtype to the list, a load-more spinner or the state layout.
 */
package com.cyteto.transactionhistory

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyteto.jatriuser.util.autoCleared
import extensions.setOnSafeClickListener
import transactionbinding.FragmentInterCityTransactionHistoryBinding
import transactionbinding.ReturnqrToolbarBinding
import app.transactionhistory.TransactionHistoryAdapter
import app.transactionhistory.TransactionLoadMore
import app.diffcallback.EntityDiffCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import transactionstate.*
import com.cyteto.transactionhistory.R
import kotlinx.coroutines.launch
import typeface.FontHolder.setupRecyclerView

class InterCityTransactionHistoryFragment : BaseInterCityTransactionHistoryFragment<FragmentInterCityTransactionHistoryBinding>() {

    /**
     * Assigned in onViewReady; render and the scroll listener both read it, so they rely on that
     * assignment having run.
     */
    var historyAdapter: TransactionHistoryAdapter by autoCleared()
    val viewModel: InterCityTransactionHistoryViewModel by viewModels()

    override fun onViewReady() {
        val uiState = viewModel.uiState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { render(it) }
            }
        }
        // The local binding shadows the property, so the non-null assertion is made once for the
        // whole setup.
        val binding = binding!!
        binding.toolbar.titleText.text = getString(R.string.api_transaction_history_intercity)
        historyAdapter = TransactionHistoryAdapter(EntityDiffCallback(27))
        val context = requireContext()
        setupRecyclerView(context, binding.recyclerView, historyAdapter)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // Fires only on downward scrolls whose last visible position reaches the final
                // item; with 20 items, it fires once position 19 shows. The view model drops
                // repeat requests while a page is in flight or after the last page.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= historyAdapter.itemCount - 1) viewModel.onAction(TransactionLoadMore)
            }
        })
        binding.toolbar.backButton.setOnSafeClickListener { TransactionHistoryAction(this, 0)() }
    }

    override fun createBinding(): FragmentInterCityTransactionHistoryBinding =
        FragmentInterCityTransactionHistoryBinding.inflate(layoutInflater)

    // The view model's state on screen (the merged collector's kind 7).
    private fun render(result: TransactionHistoryState) {
        // Same shadowing as in onViewReady, so every branch uses one asserted binding.
        val binding = binding!!
        // Exactly one UI part changes per state. Loading and error go to the state layout, and
        // more-loading only toggles the bottom spinner, hiding it with GONE so it takes no space.
        when (result) {
            is TransactionHistoryLoading -> binding.stateLayout.r(result.isLoading)
            is TransactionHistoryLoadingMore -> binding.loadMoreProgress.visibility = if (result.isLoading) View.VISIBLE else View.GONE
            is TransactionHistoryLoaded -> historyAdapter.submitList(result.transactions)
            is TransactionHistoryEmpty -> binding.stateLayout.o(titleStr = getString(R.string.transaction_history_text_you_have_no_transaction_text), textStr = getString(R.string.transaction_history_text_redeem_and_refer_to_get_amazing_offers_text))
            is TransactionHistoryError -> binding.stateLayout.q(message = result.message, retry = TransactionHistoryAction(this, 2))
        }
    }
}
