package com.cyteto.transactionhistory

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyteto.jatriuser.util.autoCleared
import extensions.setOnSafeClickListener
import historybinding.InterCityBinding
import kotlinx.coroutines.launch
import listutils.addLoadMoreListener
import listutils.setupRecyclerView

class InterCityTransactionHistoryFragment : BaseInterCityTransactionHistoryFragment<InterCityBinding>() {

    private var adapter: InterCityTransactionHistoryAdapter by autoCleared()
    private val viewModel: InterCityTransactionHistoryViewModel by viewModels()

    override fun onViewReady() {
        val uiState = viewModel.uiState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { }
            }
        }
        binding.toolbar.titleText.text = getString(R.string.api_transaction_history_intercity)
        adapter = InterCityTransactionHistoryAdapter { }
        val context = requireContext()
        setupRecyclerView(context, binding.recyclerView, adapter)
        addLoadMoreListener(binding.recyclerView) { }
        binding.toolbar.backButton.setOnSafeClickListener { }
    }

    override fun createBinding(): InterCityBinding = InterCityBinding.inflate(layoutInflater)
}
