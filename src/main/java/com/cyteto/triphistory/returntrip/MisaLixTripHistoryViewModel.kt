package com.cyteto.triphistory.returntrip

import E7.LoadingState
import K5.BaseViewModel
import app.paging.PageLoader
import kotlinx.coroutines.flow.MutableStateFlow
import l6.ReturnTripRepository

class MisaLixTripHistoryViewModel(
    val repository: ReturnTripRepository,
    val listener: PageLoader
) : BaseViewModel() {

    val onTripsChanged: (List<Any>) -> Unit = { newTrips ->
        trips.addAll(newTrips)
    }

    val trips = arrayListOf<Any>()
    val state = MutableStateFlow(LoadingState(true))

    init {
        // Each requested page is loaded through the repository
        listener.onPageLoad = { page, limit ->
            launchSafe { repository.loadTrips(page, limit, onTripsChanged) }
        }
        listener.restart()
    }
}
