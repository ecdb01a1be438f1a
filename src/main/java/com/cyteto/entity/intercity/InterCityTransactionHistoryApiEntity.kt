/*
 * Holds an API response's code, message, status and one transaction history.
 */
package com.cyteto.entity.intercity

data class InterCityTransactionHistoryApiEntity(
    val code: Int,
    val data: TransactionHistory,
    val message: String,
    val status: String
)
