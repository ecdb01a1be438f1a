/*
 * Holds the picker's loading state and its one-shot events, and turns UI actions into place-search
 * and trip work through the two use cases. state starts as not loading. events is a Channel with
 * default capacity, which is rendezvous, so each send suspends until the fragment receives it.
 */
package com.cyteto.choose_places

import app.factory.ActionDispatcher
import app.notification.ui.CallbackInvoker
import app.bellaria.LoadLocationsLambda
import app.bellaria.LoadingState
import app.base.BaseViewModel
import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import rentalusecase.RentalTripUseCase
import rentalusecase.PlaceSearchUseCase
import app.bellaria.DateChanged
import app.bellaria.LocationAction
import app.bellaria.showErrorLambda
import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import util.LazyHolder

@HiltViewModel
class BellaRiaPickerViewModel @Inject constructor(
    val placesRepository: PlaceSearchUseCase,
    val bidRepository: RentalTripUseCase,
    @ApplicationContext applicationContext: Context,
) : BaseViewModel() {

    val onAction = ActionDispatcher(this, 8)

    val placesClient = LazyHolder(CallbackInvoker(applicationContext, 1))


    val state = MutableStateFlow(LoadingState(false))
    val events = Channel<Any?>()
    // what the Java collectors and the text watcher read (the same objects)
    @JvmField val _loadingUiState = state
    @JvmField val eventChannel = events
    @JvmField val eventHandler = onAction
    val appContext = placesClient

    init {
        // Runs once per view model instance; a ViewModel outlives configuration changes, so
        // rotating does not reload.
        launchSafe(LoadLocationsLambda(this, null))
    }


    fun onSelect(action: LocationAction) = onAction(action)

    // A chosen suggestion's coordinates, from the place details.
    fun onPlaceDetails(place: PlaceAutoCompleteEntity, latitude: Double, longitude: Double) =
        launchSafe { events.send(DateChanged(latitude, longitude, place.description)) }

    /**
     * The error goes through showErrorLambda inside a launchSafe coroutine, not on the caller's
     * thread.
     */
    fun onPlaceError(error: Exception) = launchSafe { showErrorLambda(this, error) }
}
