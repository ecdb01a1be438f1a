/*
 * Holds untyped fare and commission values plus a bus pass ticket count.
 */
package com.cyteto.jatriuser.model

data class TicketFare(
    val ticket_fare: Any?,
    val user_commission: Any?,
    val buspass_ticket_count: Int
)
