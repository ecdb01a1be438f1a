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
import listeners.SwipeRefreshCallback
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
    private val viewModelDelegate by viewModels<OfferViewModel>()
    private var adapter by autoCleared<OfferAdapter>()

    override fun initViews() {
        this.viewModelDelegate.uiState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
                if (it == null) return@onEach
                val state = it
                binding!!.swipeRefresh.isRefreshing = state.isLoading
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        binding!!.title.text = getString(R.string.text_offers)
        binding!!.swipeRefresh.setOnRefreshListener(SwipeRefreshCallback(this, 4))
        this.adapter = OfferAdapter(
            imageBaseUrl,
            OfferFragmentCallback(this, 0),
            OfferFragmentCallback(this, 1)
        )
        setupList(requireContext(), binding!!.list, this.adapter)
    }

    override fun inflateBinding(): OfferFragmentBinding = OfferFragmentBinding.inflate(layoutInflater)

    override fun onPause() {
        super.onPause()
        binding!!.list.layoutManager?.also {
            val viewModel = this.viewModelDelegate
            viewModel.layoutStateSaver.invoke(SavedRecyclerState(it))
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = this.viewModelDelegate
        viewModel.savedStateHandle.getStateFlow<Parcelable?>(Parcelable::class.java.name, null)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { layoutState ->
                layoutState ?: return@onEach
                binding!!.list.layoutManager?.onRestoreInstanceState(layoutState)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
