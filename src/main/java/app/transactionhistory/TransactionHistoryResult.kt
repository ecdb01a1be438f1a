// A transaction-history page as the repository hands it on: the transactions or the server's message.
package app.transactionhistory

interface TransactionHistoryResult
