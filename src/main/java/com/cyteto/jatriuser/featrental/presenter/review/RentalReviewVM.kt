/*
 * Holds repositories for the review screen and a live-data holder for its result. It saves a
 * searched location by collecting the stored-location count flow and inserting the location each
 * time a count is emitted.
 */
package com.cyteto.jatriuser.featrental.presenter.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyteto.jatriuser.featcommon.model.local.RentalSearchLocationEntityOld

import common.CommonRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import googlemap.GoogleMapRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

import model.RentalReviewResult

import rental.RentalRepository

@HiltViewModel
class RentalReviewVM @Inject constructor(
    var rentalRepository: RentalRepository,
    var commonRepository: CommonRepository,
    var googleMapRepo: GoogleMapRepository
) :
    ViewModel() {


    /**
     * Starts with no value, so observers see nothing until a result is set.
     */
    val resultLiveData: MutableLiveData<RentalReviewResult> = MutableLiveData()


    fun saveLocation(rentalSearchLocationEntityOld: RentalSearchLocationEntityOld) {
        viewModelScope.launch {
            // The insert repeats on every count emission, and collection lasts until the flow
            // completes or the view model's scope is cancelled.
            rentalRepository.locationDao.getCount()
                .collect(
                    LocationSaveCallback(
                        this@RentalReviewVM,
                        rentalSearchLocationEntityOld
                    )
                )
        }
    }

}
