/*
 * Holds one ticket pass record as immutable values, with amounts and ids as non-null Ints and
 * dates, stoppage ids and ticket counts as nullable strings.
 */
package com.cyteto.jatriuser.model

/**
 * Ticket counts are strings, so comparing remaining_ticket with total_ticket needs parsing first.
 */
data class TicketPassData(
        val active_to_date: String?,
        val amount: Int,
        val company_id: String?,
        val created_at: String?,
        val discount_amount: Int,
        val id: Int,
        val paid_amount: Int,
        val payment_method: String?,
        val remaining_ticket: String?,
        val stoppage_id_one: String?,
        val stoppage_id_two: String?,
        val total_ticket: String?,
        val transaction_id: String?,
        val updated_at: String?,
        val user_id: Int
)
