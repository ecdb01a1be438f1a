// What the intercity transaction-history screen shows: loading (first page or more), the list, empty, or an error.
package transactionstate

import com.cyteto.entity.intercity.Transaction

sealed interface TransactionHistoryState

data class TransactionHistoryLoading(val isLoading: Boolean) : TransactionHistoryState

data class TransactionHistoryLoadingMore(val isLoading: Boolean) : TransactionHistoryState

data class TransactionHistoryLoaded(val transactions: List<Transaction>) : TransactionHistoryState

object TransactionHistoryEmpty : TransactionHistoryState

data class TransactionHistoryError(val message: String) : TransactionHistoryState
