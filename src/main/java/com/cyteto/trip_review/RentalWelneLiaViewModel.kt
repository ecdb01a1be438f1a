package com.cyteto.trip_review

import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import app.registration.UiEventHandler
import repository.TripReviewRepository

class RentalWelneLiaViewModel(
    val repository: TripReviewRepository
) : BaseViewModel() {


    val uiEventHandler = UiEventHandler(this, 19)
    val events = MutableSharedFlow<ReviewEvent>()
}
