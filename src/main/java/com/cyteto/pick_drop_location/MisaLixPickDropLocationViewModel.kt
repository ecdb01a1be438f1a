package com.cyteto.pick_drop_location

import android.content.Context
import app.base.BaseViewModel
import app.repository.PlacesRepository
import util.LazyHolder
import com.google.android.libraries.places.api.Places
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class MisaLixPickDropLocationViewModel @Inject constructor(
    private val repository: PlacesRepository,
    @ApplicationContext applicationContext: Context
) : BaseViewModel() {

    private val pickupHandler: (Throwable) -> Unit = {
        uiState.value = ShowLocationState(false)
    }

    private val placesClient = LazyHolder {
        Places.createClient(applicationContext)
    }

    val uiState = MutableStateFlow(ShowLocationState(false))
    val events = Channel<LocationPickerEvent>()
}
