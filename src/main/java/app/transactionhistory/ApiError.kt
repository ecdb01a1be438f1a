/*
 * Holds a failure message as the error case of TransactionHistoryResult.
 */
package app.transactionhistory

data class ApiError(
    val message: String,
) : TransactionHistoryResult
