/*
 * Holds the pick-up and drop addresses and their place IDs as mutable strings that start empty
 * until assigned.
 */
package com.cyteto.jatriuser.featrental.presenter.pickdrop

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class RentalPickDropVM @Inject constructor():ViewModel(){
    var pickUpAddress: String = ""
    var dropAddress:String=""
    var pickUpPlaceId: String = ""
    var dropPlaceId:String=""
}
