/*
 * Exposes injected preferences, map and rental repositories and an autocomplete mapper as public
 * properties that the debounced search reads directly. It holds no logic of its own.
 */
package com.cyteto.jatriuser.featrental.presenter.placesearch

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import googlemap.GoogleMapRepository

import javax.inject.Inject

import mapper.PlaceAutoCompleteApiMapper

import prefs.SharedPrefs

import rental.RentalRepository

@HiltViewModel
class RentalPlaceSearchVM @Inject constructor(
    val sharedPref: SharedPrefs,
    val googleMapRepository: GoogleMapRepository,
    val rentalRepository: RentalRepository,
    val placeAutoCompleteApiMapper: PlaceAutoCompleteApiMapper
) : ViewModel(
) {
}
