package com.cyteto.registration

import app.auth.input.AuthInputValidator
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import holder.ApiHolder
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import app.registration.LoadingChanged
import app.registration.PostUserRegistrationApi
import registration.RegistrationAction
import registration.RegistrationUiEvent

@HiltViewModel
class RegistrationViewModel @Inject constructor(
    val repository: AuthInputValidator,
    val session: ApiHolder
) : BaseViewModel() {

    val submitCallback: (RegistrationAction) -> Unit = { action ->
        if (action is PostUserRegistrationApi) {
            launchRequest { repository.postUserRegistration(action.params) }
        }
    }
    val uiState = MutableStateFlow(LoadingChanged(false))
    val uiEvents = Channel<RegistrationUiEvent>()

}
