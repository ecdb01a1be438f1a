/*
 * Shows the installed version name and turns the splash view model's output into UI. Error states
 * become a long toast, and each navigation event opens onboarding, a deep link or a force-update
 * dialog. State and events are collected separately, each in the view lifecycle's scope and only
 * while the view is at least STARTED, so nothing is handled while the screen is stopped.
 */
package com.cyteto.splash

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import splashbinding.SplashBinding
import splashscreen.BaseSplashFragment
import android.net.Uri
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.dialog.ForceUpdateDialogFragment
import navigation.NavigationHelper
import splashscreen.ForceUpdate
import splashscreen.NavigateToHome
import splashscreen.NavigateToLogin
import splashscreen.NavigateToOnBoarding
import splashscreen.SplashError

class SplashFragment : BaseSplashFragment<SplashBinding>() {

    private val viewModel: SplashViewModel by viewModels()
    /**
     * Each read resolves the view model first, then wraps it in an already-initialized Lazy.
     */
    val viewModelProvider: Lazy<SplashViewModel> get() = lazyOf(viewModel)

    override fun onViewReady() {
        binding.versionText.text = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName

        val uiState = viewModel.uiState
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only SplashError is acted on; every other state value is ignored here.
                uiState.collect { state ->
                    if (state is SplashError) Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
                }
            }
        }

        // receiveAsFlow lets only one receiver consume each event, so an event handled once is not
        // replayed when collection restarts after a stop.
        val events = viewModel.events.receiveAsFlow()
        val eventOwner = viewLifecycleOwner
        eventOwner.lifecycleScope.launch {
            eventOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { event ->
                    when (event) {
                        NavigateToOnBoarding -> findNavController().navigate(R.id.action_splash_to_onBoarding)
                        // The login and home cases differ only in which string resource supplies
                        // the deep-link URI; both pass the splash destination id and true to the
                        // helper.
                        NavigateToLogin -> NavigationHelper.navigateToDeepLink(
                            this@SplashFragment, Uri.parse(getString(R.string.home_screen_slider_link)), R.id.splashFragment, true
                        )
                        NavigateToHome -> NavigationHelper.navigateToDeepLink(
                            this@SplashFragment, Uri.parse(getString(R.string.deep_link_home)), R.id.splashFragment, true
                        )
                        // The dialog is attached to the child fragment manager under the tag
                        // forceUpdate.
                        ForceUpdate -> ForceUpdateDialogFragment().show(childFragmentManager, "forceUpdate")
                    }
                }
            }
        }
    }

    override fun createBinding(): SplashBinding = SplashBinding.inflate(layoutInflater)
}
