package com.cyteto.biding

import android.os.CountDownTimer
import app.base.BaseViewModel
import rentalusecase.RentalDetailsUseCase
import rentalusecase.RentalPaymentUseCase
import rentalusecase.RentalTripUseCase
import rentalusecase.WelneLiaRepository
import app.factory.ActionDispatcher
import app.rental.bidding.BiddingIdle
import app.rental.bidding.BookingDetailsLoading
import app.rental.bidding.LoadingEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ViewModel for rental booking bidding functionality.
 */
class RentalBiddingViewModel(
    val repository: RentalDetailsUseCase,
    val dataStore: WelneLiaRepository,
    val cache: RentalTripUseCase,
    val logger: RentalPaymentUseCase,
) : BaseViewModel() {

    // Private mutable state for non-UI state management
    var timer: CountDownTimer? = null
    /**
     * Set from outside this class; read it as a flag only.
     */
    var isSubmitting = false

    // Handles events sent by the fragment
    val navigator: (Any?) -> Unit = ActionDispatcher(this, 3)

    // StateFlow for UI state management
    val uiState = MutableStateFlow<Any>(BiddingIdle)

    /**
     * Starts as a loading event, so an early collector sees loading before any result arrives.
     */
    val bidStatus = MutableStateFlow(LoadingEvent(true))

    /**
     * These channels have no buffer. send suspends until the fragment collects, and each value
     * goes to one receiver.
     */
    val bidEvents = Channel<Any>()
    val messages = Channel<Any>()
    val navigationEvents = Channel<Any>()

    var isBookingDetailsLoaded = false

    // the booking-details sheet's state, the cancel-trip sheet's events, the countdown's ticks
    val bookingDetailsState = MutableStateFlow<Any?>(BookingDetailsLoading(false))
    val requestEvents = Channel<Any?>()
    val timerEvents = Channel<Any?>()

    /**
     * T ties the value to the channel's element type.
     */
    fun <T> sendEvent(channel: Channel<T>, value: T) = emitTo(channel, value)
}
