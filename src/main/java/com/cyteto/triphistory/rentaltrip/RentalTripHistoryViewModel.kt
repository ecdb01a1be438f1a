package com.cyteto.triphistory.rentaltrip

import D7.UiStateHolder
import K5.BaseViewModel
import app.paging.PageLoader
import app.holder.RentalTripHistoryRepository
import kotlinx.coroutines.flow.MutableStateFlow

class RentalTripHistoryViewModel(
    val repository: RentalTripHistoryRepository,
    val listener: PageLoader
) : BaseViewModel() {

    val onTripsChanged: (List<Any>) -> Unit = { newTrips ->
        trips.addAll(newTrips)
    }

    val trips = arrayListOf<Any>()
    val state = MutableStateFlow(UiStateHolder(true))

    init {
        // Each requested page is loaded through the repository
        listener.onPageLoad = { page, limit ->
            launchSafe { repository.loadTrips(page, limit, onTripsChanged) }
        }
        listener.restart()
    }
}
