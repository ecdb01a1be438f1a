package com.cyteto.profile

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import profileupdate.ProfileUiState

/**
 * 'Profile Update' screen.
 */

@HiltViewModel
class ProfileUpdateViewModel @Inject constructor(val repository: ProfileRepository) : BaseViewModel() {
    val updateAction: (ProfileUpdateAction) -> Unit = { action ->
        viewModelScope.launch {
            repository.update(
                profileImage = action.imageFile, firstName = action.firstName, lastName = action.lastName, birthDate = action.birthDate, gender = action.gender, email = action.email, address = action.address
            )
            events.send(Event.OnProfileUpdate(action.navigator, action.context))
        }
    }

    val uiState: StateFlow<ProfileUiState> = MutableStateFlow(ProfileUiState(false))
    //Handles one time user interaction
    val events = Channel<Event?>(Channel.RENDEZVOUS)
}
