package com.cyteto.rental_home

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.util.autoCleared
import com.google.android.material.appbar.AppBarLayout
import extensions.click
import config.AppFlags
import homebinding.RentalHomeBinding
import kotlinx.coroutines.launch
import typeface.FontHolder.setupRecycler
import quaverex.QuaveRexBaseFragment
import app.quaverex.QuaveRexEvent
import app.quaverex.rentalLoadCoroutine
import app.quaverex.QuaveRexAction
import app.registration.UiEventHandler

class QuaveRexFragment : QuaveRexBaseFragment<RentalHomeBinding>() {

    val viewModel by viewModels<QuaveRexViewModel>()

    private var adapter by autoCleared<RentalOngoingServicesAdapter>()

    var selectedIndex: Int = -1

    override fun bindObservers() {
        val uiState = viewModel.uiState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                rentalLoadCoroutine(uiState, this@QuaveRexFragment)
            }
        }

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val isCollapsed = appBarLayout.totalScrollRange + verticalOffset == 0
            binding.headerLayout.visibility = if (isCollapsed) View.INVISIBLE else View.VISIBLE
        })

        if (AppFlags.pendingRefresh) {
            viewModel.onItemClick(QuaveRexEvent.OnEmergencyNumberClick)
            AppFlags.pendingRefresh = false
        }
        binding.headerLayout.click {

            findNavController().navigate(QuaveRexFragmentDirections.actionNavigationHomeToMisaLixListFragment())
        }
        binding.bottomLayout.click {

            findNavController().navigate(QuaveRexFragmentDirections.actionNavigationHomeToRentalHistoryFragment())
        }
        binding.titleText.click {
            findNavController().navigate(
                QuaveRexFragmentDirections.actionNavigationHomeToNavigationProfile()
            )
        }
        adapter = RentalOngoingServicesAdapter(UiEventHandler(this, 3))
        setupRecycler(requireContext(), binding.recycler, adapter)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                // Keeps the selected service in view after the list changes.
                if (selectedIndex != -1) binding.recycler.scrollToPosition(selectedIndex)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.click { QuaveRexAction(this, 0)() }
    }

    override fun inflateBinding(): RentalHomeBinding {
        return RentalHomeBinding.inflate(layoutInflater)
    }
}
