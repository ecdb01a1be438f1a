package com.cyteto.vehicle_details

import app.base.BaseViewModel
import channel.ChannelFactory
import flow.BidStateCollector
import rental.ExpiredSessionEvent
import rental.PartnerDetailsRequest
import repository.BidHistoryRepository
import repository.BookingRepository

class RentalVehicleDetailsViewModel(
    val useCase: BidHistoryRepository, val savedState: BookingRepository
) : BaseViewModel(){

    val partnerDetailsAction: (PartnerDetailsRequest) -> Unit = {

    }

    val vehicleState = BidStateCollector.create(ExpiredSessionEvent(true))
    val events = ChannelFactory.create(0, 7, null)

}
