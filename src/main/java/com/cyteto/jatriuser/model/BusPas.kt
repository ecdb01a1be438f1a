package com.cyteto.jatriuser.model

/** One bus pass the user bought: its company, stoppages, tickets left of the total, and its validity. */
data class BusPas(
    val id: Int,
    val company_id: Int,
    val company_name: String?,
    val stoppage_one: StoppageOne?,
    val stoppage_two: StoppageTwo?,
    val total_ticket: Int,
    val remaining_ticket: Int,
    val amount: Int,
    val active_to_date: String?,
    val created_at: String?
)
