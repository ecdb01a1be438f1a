/*
 * Ticket PNR submit response holding only code, status and message.
 */
package com.cyteto.apiresponse.common

data class TicketPnrSubmitApiResponse(
    val code: Int?,
    val status: String?,
    val message: String?
)
