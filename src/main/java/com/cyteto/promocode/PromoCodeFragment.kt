/*
 * Lists promo codes and lets the user add one. While the view is at least STARTED, the fragment
 * collects the view model's state flow and event channel, and passes each value to a
 * PromoCodeEventCollector of kind 0 or kind 1. The add button opens the entry bottom sheet. A code
 * returned under the "promoCode" navigation result is cleared from saved state and then handed to
 * a PromoCodeFragmentCallback of kind 1.
 */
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
import promocode.PromoCodeEventCollector
import promocode.PromoCodeFragmentCallback
import navigation.NavigationHelper
import androidx.navigation.ActionOnlyNavDirections
import com.cyteto.R
import promocodebinding.PromoCodeBinding

@AndroidEntryPoint
class PromoCodeFragment : BasePromoCodeFragment<PromoCodeBinding>() {

  val viewModel: PromoCodeViewModel by viewModels()
  var adapter: PromoCodeAdapter by autoCleared()

  override fun setupObservers() {
    val stateOwner = viewLifecycleOwner
    stateOwner.lifecycleScope.launch {
      stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { state -> onUiStateChange(state) }
      }
    }

    // receiveAsFlow hands each event to a single collector. The channel is unbuffered, so a sender
    // suspends until this collector is running again rather than losing the event.
    val events = viewModel.uiEvents.receiveAsFlow()
    val eventOwner = viewLifecycleOwner
    eventOwner.lifecycleScope.launch {
      eventOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        events.collect { event -> onUiEvent(event) }
      }
    }

    adapter = PromoCodeAdapter(PromoCodeFragmentCallback(this, 0))
    setupRecyclerView(requireContext(), binding.promoCodeList, adapter)

    binding.backButton.setOnClick { findNavController().navigateUp() }
    // The add button navigates to the entry sheet through onCheckOut.
    binding.addButton.setOnClick(this::onCheckOut)

    // apply the promo code the add sheet handed back
    getNavigationResult<String>("promoCode")?.observe(viewLifecycleOwner) { code ->
      findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>("promoCode")
      PromoCodeFragmentCallback(this, 1)(code)
    }

  }

  override fun inflateBinding() = PromoCodeBinding.inflate(layoutInflater)

  suspend fun onUiStateChange(state: Any?) = PromoCodeEventCollector(this, 0).emit(state)

  suspend fun onUiEvent(event: Any?) = PromoCodeEventCollector(this, 1).emit(event)

  // Opens the sheet to enter a promo code
  fun onCheckOut() = NavigationHelper.navigate(this, ActionOnlyNavDirections(R.id.action_promoCodeFragment_to_addPromoCodeBottomSheet))

}
