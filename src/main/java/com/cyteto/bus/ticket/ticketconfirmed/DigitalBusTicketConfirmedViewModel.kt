/*
 * View model that only exposes its injected bus ticket booking details use case for the
 * confirmed-ticket screen.
 */
package com.cyteto.bus.ticket.ticketconfirmed

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ma.DigitalBusTicketBookingDetailsApiUseCase

class DigitalBusTicketConfirmedViewModel @Inject constructor(
    val digitalBusTicketBookingDetailsApiUseCase: DigitalBusTicketBookingDetailsApiUseCase
) : ViewModel()
