/*
 * Holds the payment screen's state: uiState starts as ShowRewardPointsState(false), and events is
 * a rendezvous Channel, so each send suspends until the fragment's receiveAsFlow collector takes
 * it, and each event is delivered once. Loading starts once per ViewModel instance, from init.
 */
package com.cyteto.paymentdetails

import app.base.BaseViewModel
import rentalusecase.RentalPaymentUseCase
import rentalusecase.RentalDetailsUseCase
import app.factory.ActionDispatcher
import app.rental.payment.LoadPaymentDetailsLambda
import app.rental.payment.ShowRewardPointsState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class RentalPaymentDetailsViewModel @Inject constructor(
    val repository: RentalPaymentUseCase,
    val paymentSource: RentalDetailsUseCase
) : BaseViewModel() {

    val pendingHandler: (Any?) -> Unit = ActionDispatcher(this, 24)

    val uiState = MutableStateFlow<Any?>(ShowRewardPointsState(false))
    val events = Channel<Any?>()

    init {
        launchSafe {
            LoadPaymentDetailsLambda(this@RentalPaymentDetailsViewModel, null)()
        }
    }
}
