/*
 * Holds the injected booking-status use case, which the fragment gets through viewModels() and
 * calls directly.
 */
package com.cyteto.dbt.tickethistoryhome

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import usecase.DigitalBusTicketBookingStatusApiUseCase

class DigitalBusTicketHistoryHomeViewModel @Inject constructor(
    val digitalBusTicketBookingStatusApiUseCase: DigitalBusTicketBookingStatusApiUseCase
) : ViewModel()
