package com.cyteto.completed_trip_details

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.RentalReturnApi
import data.RentalReturnNegotiationSessionV2
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import app.misalix.ui.LoadingState

@HiltViewModel
class MisaLixCompetedTripDetailsViewModel @Inject constructor(private val tripRepository: RentalReturnApi, val session: RentalReturnNegotiationSessionV2) : BaseViewModel() {
    val onEvent: (Any) -> Unit = { }
    val uiState = MutableStateFlow(LoadingState(false))
    val events = Channel<Any>()
}
