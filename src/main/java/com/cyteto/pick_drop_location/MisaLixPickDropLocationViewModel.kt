/*
 * Runs the place searches for the picker: pickupHandler receives load actions, sends autocomplete
 * queries to the use case inside launchSafe, and resolves a chosen suggestion's coordinates
 * through a Places client. Results land in uiState as PlaceAutoCompleteApiSuccess or
 * LocationSelected, while autocomplete errors travel over the events channel. The handler lambda
 * reads appContext and uiState only when it is invoked, so declaring them after it causes no
 * initialization problem.
 */
package com.cyteto.pick_drop_location

import android.content.Context
import app.base.BaseViewModel
import app.base.ErrorResult
import app.base.SuccessResult
import util.LazyHolder
import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import rental.returnpicker.EmitPlaceErrorLambda
import rental.returnpicker.FetchPlaceAutoCompleteApi
import rental.returnpicker.FetchPlaceAutoCompleteLambda
import rental.returnpicker.FetchPlaceInfoApi
import rental.returnpicker.LoadAction
import rental.returnpicker.LocationSelected
import rental.returnpicker.PlaceApiResult
import rental.returnpicker.PlaceAutoCompleteApiError
import rental.returnpicker.PlaceAutoCompleteApiSuccess
import rental.returnpicker.PlaceAutoCompleteState
import rental.returnpicker.PlaceSearchIdle
import rentalusecase.PlaceSearchUseCase

class MisaLixPickDropLocationViewModel(
    val repository: PlaceSearchUseCase,
    applicationContext: Context
) : BaseViewModel() {

    // Suggestions are searched through the use case; a chosen one's position comes from the Places SDK (ActionDispatcher case 26).
    val pickupHandler: (LoadAction) -> Unit = { action ->
        when (action) {
            is FetchPlaceAutoCompleteApi -> launchSafe(FetchPlaceAutoCompleteLambda(this, action.params))
            is FetchPlaceInfoApi -> {
                // A new client is created for each lookup, and only LAT_LNG is requested, so the
                // response carries no other place fields.
                val client = Places.createClient(appContext.value as Context)
                val place = action.place
                client.fetchPlace(FetchPlaceRequest.newInstance(place.place_id, listOf(Place.Field.LAT_LNG)))
                    .addOnSuccessListener { response ->
                        val latLng = response.place.latLng
                        // When the SDK returns no coordinates nothing is emitted and the state
                        // stays as it was; e.g. a place at 10.5, 20.25 becomes
                        // LocationSelected(description, 10.5, 20.25).
                        if (latLng != null) uiState.value = LocationSelected(place.description, latLng.latitude, latLng.longitude)
                    }
                    .addOnFailureListener { e -> launchSafe(EmitPlaceErrorLambda(this, e)) }
            }
        }
    }

    val appContext = LazyHolder {
        applicationContext
    }

    val uiState = MutableStateFlow<PlaceAutoCompleteState>(PlaceSearchIdle)
    /**
     * With the default rendezvous capacity, the send in onAutoComplete suspends until the fragment
     * takes the error.
     */
    val events = Channel<PlaceApiResult>()

    // The suggestions' answer: the list, or the error as a one-off event.
    suspend fun onAutoComplete(value: Any?) {
        // The cast is unchecked: a SuccessResult whose data is not a list of
        // PlaceAutoCompleteEntity fails only when its items are read, and a value of any other
        // type is ignored.
        @Suppress("UNCHECKED_CAST")
        when (value) {
            is SuccessResult<*> -> uiState.value = PlaceAutoCompleteApiSuccess(value.data as List<PlaceAutoCompleteEntity>)
            is ErrorResult<*> -> events.send(PlaceAutoCompleteApiError(value.message))
        }
    }
}
