package com.cyteto.pick_drop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyteto.entity.rental.RentalAvailableServiceListApiEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import oa.RentalAvailableVehicleApiUseCase

@HiltViewModel
class RentalPickDropViewModel @Inject constructor(val availableVehicleUseCase: RentalAvailableVehicleApiUseCase) : ViewModel()
{
    // Track selection state of each section
    var selectedFlags = Array(4) { false }
    // LiveData to track if all sections are filled
    var allSelected = MutableLiveData<Boolean>(false)

    // Call this method after the user selects a section
    fun updateSelection(section: Int, isSelected: Boolean) {
        selectedFlags[section] = isSelected
        val allFilled = selectedFlags.all { it }
        allSelected.value=allFilled
    }

    fun selectVehicle(identifier: Int,vehicleList: List<RentalAvailableServiceListApiEntity>): List<RentalAvailableServiceListApiEntity> {
        vehicleList.firstOrNull { it.id==identifier }?.selected=true
        return vehicleList
    }

}
