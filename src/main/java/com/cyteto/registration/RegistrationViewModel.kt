/*
 * Registration view model. submitCallback dispatches actions by type: it launches either the
 * registration request or a profile load through launchSafe, and collects the flow into a
 * RegistrationFlowCollector of kind 1 or kind 0. uiState starts as LoadingChanged(false), and
 * uiEvents is an unbuffered channel of one-off events that the fragment drains.
 */
package com.cyteto.registration

import authusecase.AuthUseCase
import app.base.BaseViewModel
import core.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.RepositoryUseCase
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import app.registration.GetCurrentUserEvent
import app.registration.LoadingChanged
import app.registration.PostUserRegistrationApi
import app.registration.RegistrationEvent
import app.registration.RegistrationFlowCollector
import registration.RegistrationAction
import registration.RegistrationUiEvent

@HiltViewModel
class RegistrationViewModel @Inject constructor(
    val repository: AuthUseCase,
    val session: RepositoryUseCase<AuthRepository>
) : BaseViewModel() {

    // Registers, then loads the new user's profile (as UiEventHandler kind 2 runs them)
    val submitCallback: (RegistrationAction) -> Unit = { action ->
        if (action is PostUserRegistrationApi) {
            launchSafe { repository.execute(action.params).collect(RegistrationFlowCollector(this, 1)) }
        } else if (action is GetCurrentUserEvent) {
            // The profile is read through the session's authToken.
            launchSafe { session.authToken.getProfile().collect(RegistrationFlowCollector(this, 0)) }
        }
    }
    val uiState = MutableStateFlow<RegistrationEvent>(LoadingChanged(false))
    val uiEvents = Channel<RegistrationUiEvent>()

}
