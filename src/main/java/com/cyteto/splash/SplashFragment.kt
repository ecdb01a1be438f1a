package com.cyteto.splash

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import splashbinding.SplashBinding
import splashscreen.BaseSplashFragment

class SplashFragment : BaseSplashFragment<SplashBinding>() {

    private val viewModel: SplashViewModel by viewModels()

    override fun onViewReady() {
        binding.versionText.text = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName

        val uiState = viewModel.uiState
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { }
            }
        }

        val events = viewModel.events.receiveAsFlow()
        val eventOwner = viewLifecycleOwner
        eventOwner.lifecycleScope.launch {
            eventOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { }
            }
        }
    }

    override fun createBinding(): SplashBinding = SplashBinding.inflate(layoutInflater)
}
