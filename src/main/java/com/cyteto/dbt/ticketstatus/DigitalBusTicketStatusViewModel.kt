package com.cyteto.dbt.ticketstatus

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyteto.navigation.arguments.digitalbusticket.LeftTimeObserver
import javax.inject.Inject
import usecase.DigitalBusTicketBookingDetailsApiUseCase
import usecase.DigitalBusTicketCancelBookingApiUseCase

class DigitalBusTicketStatusViewModel @Inject constructor(
    private val bookingDetailsApiUseCase: DigitalBusTicketBookingDetailsApiUseCase,
    private val cancelBookingApiUseCase: DigitalBusTicketCancelBookingApiUseCase
) : ViewModel() {

    val leftTime = MutableLiveData<LeftTimeObserver>()
    val message = MutableLiveData<String>()

    private var ticketAvailableTimer: CountDownTimer? = null

    override fun onCleared() {
        ticketAvailableTimer?.cancel()
        super.onCleared()
    }
}
