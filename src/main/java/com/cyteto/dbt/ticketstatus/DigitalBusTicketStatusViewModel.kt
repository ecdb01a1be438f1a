/*
 * Exposes booking-detail and cancellation calls by passing the booking id straight to the injected
 * use cases, and runs a countdown that posts the remaining time to leftTime every second. Only one
 * timer runs at a time: startTimer cancels any earlier one, and onCleared cancels it when the
 * ViewModel is destroyed.
 */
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

    fun bookingDetails(bookingId: Int) = bookingDetailsApiUseCase(bookingId)

    fun cancelBooking(bookingId: Int) = cancelBookingApiUseCase(bookingId)

    /** Counts down the time left to pay, as mm:ss. */
    fun startTimer(millis: Long) {
        ticketAvailableTimer?.cancel()
        ticketAvailableTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(left: Long) {
                // Example: left = 125000 gives 125000 / 60000 = 2 and 125000 / 1000 % 60 = 5, so
                // "02:05"; minutes are not capped at 59, so 75 minutes shows as "75:00".
                leftTime.value = LeftTimeObserver(String.format("%02d:%02d", left / 60000, left / 1000 % 60), left)
            }

            override fun onFinish() {
                // Posts an explicit zero, since the last tick's value is not guaranteed to be
                // zero.
                leftTime.value = LeftTimeObserver("00:00", 0)
            }
        }.start()
    }

    override fun onCleared() {
        ticketAvailableTimer?.cancel()
        super.onCleared()
    }
}
