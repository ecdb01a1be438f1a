// The transaction-history view model's events: load the first page again, or the next page.
package app.transactionhistory

sealed interface TransactionAction

object TransactionRefresh : TransactionAction

object TransactionLoadMore : TransactionAction
