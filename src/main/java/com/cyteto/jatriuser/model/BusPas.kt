package com.cyteto.jatriuser.model

/** A bus pass the user bought: its company, stoppages, tickets left and validity. */
data class BusPas(
    val active_to_date: String?,
    val amount: Int,
    val company: Company?,
    val company_id: String?,
    val created_at: String?,
    val id: Int,
    val paid_amount: Int,
    val payment_method: String?,
    val remaining_ticket: String?,
    val stoppage_one: StoppageOne?,
    val stoppage_two: StoppageTwo?,
    val total_ticket: String?,
    val updated_at: String?
)
