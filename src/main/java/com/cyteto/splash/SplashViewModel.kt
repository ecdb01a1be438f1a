/*
 * Picks the first screen from two stored preference flags while the view model is constructed. A
 * logged-in user triggers a profile fetch; otherwise a login or onboarding event goes out on the
 * events channel that the fragment collects.
 */
package com.cyteto.splash

import app.ui.state.ViewStateCollector
import core.AuthRepository
import usecase.RepositoryUseCase as ApiHolder
import app.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import app.prefs.PreferenceStore
import splashscreen.NavigateToLogin
import splashscreen.NavigateToOnBoarding
import splashscreen.SplashUiState

class SplashViewModel(preferences: PreferenceStore, val api: ApiHolder<AuthRepository>) : BaseViewModel() {

    // The screen's actions (UiEventHandler kind 11: SplashAction reloads the profile)
    val scope = app.registration.UiEventHandler(this, 11)

    fun execute(block: suspend () -> Unit) = launchSafe(block)

    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    val uiState = MutableStateFlow(SplashUiState(false))
    /**
     * With the default rendezvous capacity the channel buffers nothing, so a sent event waits for
     * a receiver.
     */
    val events = Channel<Any>()

    init {
        // Checked in order, so the logged-in flag wins over the onboarding flag; with neither set,
        // both default to false and onboarding is chosen.
        if (preferences.prefs.getBoolean("isUserLoggedIn", false)) {
            launchSafe { api.repository.getProfile().collect(ViewStateCollector(this, 5)) }
        } else if (preferences.prefs.getBoolean("isOnBoardingFragmentLaunch", false)) {
            events.emitTo(NavigateToLogin)
        } else {
            events.emitTo(NavigateToOnBoarding)
        }
    }
}
