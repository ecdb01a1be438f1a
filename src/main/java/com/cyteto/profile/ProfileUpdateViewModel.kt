package com.cyteto.profile

import app.base.BaseViewModel
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import dagger.hilt.android.lifecycle.HiltViewModel
import data.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import profile.update.ApiError
import profile.update.BookingLoadEmpty
import profile.update.DateChanged
import profile.update.PostProfileUpdateApi

/**
 * 'Profile Update' screen.
 */

@HiltViewModel
class ProfileUpdateViewModel @Inject constructor(val repository: ProfileRepository) : BaseViewModel() {
    // Posts the form; its results go to the screen as ActionDispatcher kind 28 and ActionLambda kind 19 hand them on
    val updateAction: (Any?) -> Unit = { action ->
        if (action is PostProfileUpdateApi) launchSafe {
            // Every emitted result is handled in order; the events channel is rendezvous, so each
            // send suspends this collection until the screen receives it.
            repository.updateProfile(action.params).collect { result ->
                when (result) {
                    is BiddingFinished<*> -> uiState.value = DateChanged(result.isLoading)
                    is ErrorResult<*> -> events.send(ApiError(result.message))
                    is SuccessResult<*> -> events.send(BookingLoadEmpty)
                }
            }
        }
    }

    /**
     * The screen starts in the not-loading state until the first BiddingFinished result replaces
     * it.
     */
    val uiState = MutableStateFlow<Any?>(DateChanged(false))
    //Handles one time user interaction
    val events = Channel<Any?>(Channel.RENDEZVOUS)
}
