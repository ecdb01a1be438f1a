/*
 * Runs as a suspend block that pauses for one second and then checks the typed text. If the text
 * is present, it requests place autocomplete for it through the fragment's view model, maps the
 * results and observes them on the fragment.
 */
package com.cyteto.jatriuser.featrental.presenter.placesearch

import androidx.lifecycle.Transformations

import googlemap.PlaceAutoCompleteResource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import mapper.RentalEditVehicleChoiceAdapter

import tripdetails.TripDetailsObserver

/**
 * Waits one second, then searches places for the typed text and observes the results.
 */
class PlaceSearchDebounce(
    private val count: Int,
    private val text: CharSequence?,
    private val fragment: RentalPlaceSearchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the launching coroutine during this pause drops the search, since delay is
        // cancellable.
        delay(1000L)
        if (count > 0 && text.toString().isNotEmpty()) {
            val input = text.toString()
            val viewModel = fragment.viewModel
            // The key is read from shared preferences on every run.
            val apiKey = viewModel.sharedPref.getString("placeAutoCompleteApi")
            val data = Transformations.map(
                PlaceAutoCompleteResource(viewModel.googleMapRepository, input, "bn", apiKey).liveData,
                RentalEditVehicleChoiceAdapter(viewModel)
            )
            // Each run adds another observer tied to the fragment's lifecycle.
            data.observe(fragment, TripDetailsObserver(fragment, 6))
        }
    }
}
