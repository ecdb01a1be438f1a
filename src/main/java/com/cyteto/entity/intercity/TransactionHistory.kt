/*
 * Wraps one page of Transaction records with the number of that page.
 */
package com.cyteto.entity.intercity

data class TransactionHistory(
    val current_page: Int,
    val data: List<Transaction>
)
