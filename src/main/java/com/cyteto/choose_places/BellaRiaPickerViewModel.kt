package com.cyteto.choose_places

import B5.ActionDispatcher
import G6.CallbackInvoker
import H5.LoadLocationsLambda
import H5.LoadingState
import K5.BaseViewModel
import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import rental.BidRepository
import rental.PlacesRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import util.LazyHolder

@HiltViewModel
class BellaRiaPickerViewModel @Inject constructor(
    val placesRepository: PlacesRepository,
    val bidRepository: BidRepository,
    @ApplicationContext applicationContext: Context,
) : BaseViewModel() {

    val onAction = ActionDispatcher(this, 8)

    val placesClient = LazyHolder(CallbackInvoker(applicationContext, 1))


    val state = MutableStateFlow(LoadingState(false))
    val events = Channel<Unit>()

    init {
        launchSafe(LoadLocationsLambda(this, null))
    }

}
