/*
 * Lists offers in a swipe-to-refresh RecyclerView backed by OfferViewModel. initViews collects the
 * view model's uiState only while the view is at least STARTED and mirrors its isLoading flag into
 * the refresh spinner. It wires pull-to-refresh to OfferRefreshAction, builds the adapter with two
 * callbacks, and launches a coroutine that observes offerState. On each pause, the list's layout
 * state goes to the view model's layoutStateSaver. On each resume, a saved-state flow keyed by the
 * Parcelable class name is restored into the layout manager.
 */
package com.cyteto.offer

import android.os.Parcelable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import com.cyteto.jatriuser.util.autoCleared
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.offer.ui.OfferRefreshAction
import app.offer.ui.initOfferVoucherState
import com.cyteto.R
import kotlinx.coroutines.launch
import app.offer.ui.BaseBindingFragment
import offer.OfferAdapter
import app.offer.ui.OfferFragmentCallback
import app.offer.ui.SavedRecyclerState
import offerbinding.OfferFragmentBinding
import recycler.setupList

/**
 * Handles both user interaction and UI rendering.
 */
@AndroidEntryPoint
class OfferFragment : BaseBindingFragment<OfferFragmentBinding>() {
    @Inject
    lateinit var imageBaseUrl: String
    val viewModelDelegate by viewModels<OfferViewModel>()
    /**
     * The adapter is delegated to autoCleared, which ties it to the view's lifecycle. It must be
     * assigned in initViews before setupList reads it.
     */
    var adapter by autoCleared<OfferAdapter>()

    override fun initViews() {
        this.viewModelDelegate.uiState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
                // A null state is skipped, so the spinner keeps its current value.
                if (it == null) return@onEach
                val state = it
                binding!!.swipeRefresh.isRefreshing = state.isLoading
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        binding!!.title.text = getString(R.string.text_offers)
        binding!!.swipeRefresh.setOnRefreshListener { OfferRefreshAction(this, 0).invoke() }
        // The two callbacks differ only by their index, 0 and 1, and reach the adapter in that
        // order.
        this.adapter = OfferAdapter(
            imageBaseUrl,
            OfferFragmentCallback(this, 0),
            OfferFragmentCallback(this, 1)
        )
        setupList(requireContext(), binding!!.list, this.adapter)
        // The offers and the restored list position
        viewLifecycleOwner.lifecycleScope.launch(block = initOfferVoucherState(viewLifecycleOwner, viewModelDelegate.offerState))
    }

    override fun createBinding(): OfferFragmentBinding = OfferFragmentBinding.inflate(layoutInflater)

    override fun onPause() {
        super.onPause()
        // State is saved only when a layout manager is attached, and it is built from that manager
        // as it stands at pause.
        binding!!.list.layoutManager?.also {
            val viewModel = this.viewModelDelegate
            viewModel.layoutStateSaver.invoke(SavedRecyclerState(it))
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = this.viewModelDelegate
        // The initial value is null and is skipped, so nothing is restored until a Parcelable has
        // been stored under this key. Collection also stops whenever the view drops below STARTED.
        viewModel.savedStateHandle.getStateFlow<Parcelable?>(Parcelable::class.java.name, null)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { layoutState ->
                layoutState ?: return@onEach
                binding!!.list.layoutManager?.onRestoreInstanceState(layoutState)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
