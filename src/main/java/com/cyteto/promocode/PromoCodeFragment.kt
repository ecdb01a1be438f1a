package com.cyteto.promocode

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import com.cyteto.jatriuser.util.autoCleared
import extensions.setOnClick
import helpers.getNavigationResult
import helpers.setupRecyclerView
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import promocode.BasePromoCodeFragment
import promocode.PromoCodeAdapter
import promocodebinding.PromoCodeBinding

@AndroidEntryPoint
class PromoCodeFragment : BasePromoCodeFragment<PromoCodeBinding>() {

  private val viewModel: PromoCodeViewModel by viewModels()
  private var adapter: PromoCodeAdapter by autoCleared()

  override fun setupObservers() {
    val stateOwner = viewLifecycleOwner
    stateOwner.lifecycleScope.launch {
      stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { state -> onUiStateChange(state) }
      }
    }

    val events = viewModel.uiEvents.receiveAsFlow()
    val eventOwner = viewLifecycleOwner
    eventOwner.lifecycleScope.launch {
      eventOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        events.collect { event -> onUiEvent(event) }
      }
    }

    adapter = PromoCodeAdapter(this::onPromoSelect)
    setupRecyclerView(requireContext(), binding.promoCodeList, adapter)

    binding.backButton.setOnClick { findNavController().navigateUp() }
    binding.addButton.setOnClick(this::onCheckOut)

    // reload the list once a new promo code has been added
    getNavigationResult<String>("promoCode")?.observe(viewLifecycleOwner) { _ ->
      viewModel.loadInitialData()
    }

  }

  override fun inflateBinding() = PromoCodeBinding.inflate(layoutInflater)

}
