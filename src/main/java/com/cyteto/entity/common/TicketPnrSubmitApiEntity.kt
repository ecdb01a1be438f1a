/*
 * Carries only a message string, so equality depends on it alone.
 */
package com.cyteto.entity.common

data class TicketPnrSubmitApiEntity(
    val message: String
)
