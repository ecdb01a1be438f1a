/*
 * Wraps the loaded transactions as the success case of TransactionHistoryResult; toString labels
 * them TransactionHistory.
 */
package app.transactionhistory

import com.cyteto.entity.intercity.Transaction

data class TransactionHistorySuccess(
    val data: ArrayList<Transaction>,
) : TransactionHistoryResult {
    override fun toString(): String = "TransactionHistory(data=$data)"
}
