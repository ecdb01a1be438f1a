/*
 * Holds the injected ticket history use case, which the fragment calls directly for each history
 * request.
 */
package com.cyteto.dbt.tickethistory

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import usecase.DigitalBusTicketHistoryApiUseCase

class DigitalBusTicketHistoryViewModel @Inject constructor(
    val digitalBusTicketBookingHistoryApiUseCase: DigitalBusTicketHistoryApiUseCase,
    ) : ViewModel()
