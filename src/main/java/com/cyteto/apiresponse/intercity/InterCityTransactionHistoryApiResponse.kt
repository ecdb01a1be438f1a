/*
 * Wraps nullable transaction history data with nullable code, status and message fields.
 */
package com.cyteto.apiresponse.intercity

data class InterCityTransactionHistoryApiResponse(
    val code: Int?,
    val data: TransactionHistory?,
    val message: String?,
    val status: String?
)
