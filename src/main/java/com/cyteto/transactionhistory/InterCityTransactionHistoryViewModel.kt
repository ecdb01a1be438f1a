/*
 * Pages through intercity transactions and reports each page's answer through onPageResult.
 * Construction loads page 1, TransactionRefresh restarts from page 1, and TransactionLoadMore
 * requests the next page. Pages are appended to items, and uiState gets a copy of the list.
 * isLoading marks the end of the data and isFetchingMore marks a load-more in flight; together
 * they guard load-more.
 */
package com.cyteto.transactionhistory

import app.base.BaseViewModel
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import app.transactionhistory.LoadPageContinuation
import app.transactionhistory.TransactionAction
import app.transactionhistory.TransactionLoadMore
import app.transactionhistory.TransactionRefresh
import com.cyteto.entity.intercity.InterCityTransactionHistoryApiEntity
import com.cyteto.entity.intercity.Transaction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import paymentusecase.TransactionsUseCase
import transactionstate.TransactionHistoryEmpty
import transactionstate.TransactionHistoryError
import transactionstate.TransactionHistoryLoaded
import transactionstate.TransactionHistoryLoading
import transactionstate.TransactionHistoryLoadingMore
import transactionstate.TransactionHistoryState

class InterCityTransactionHistoryViewModel(
    val repository: TransactionsUseCase
) : BaseViewModel() {
    // true once a page came back empty: no more pages to load
    var isLoading = false
    /**
     * True from a load-more request until its success or error arrives, so a second scroll event
     * cannot skip a page.
     */
    private var isFetchingMore = false
    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    val uiState = MutableStateFlow<TransactionHistoryState>(TransactionHistoryLoading(false))
    /**
     * Number of the page last requested; it is rolled back when a load-more fails so the same page
     * is asked for again.
     */
    var page = 1
    val items = ArrayList<Transaction>()

    val transactions: ArrayList<Transaction> get() = items
    /**
     * Alias of isLoading under a clearer name; the two always hold the same value.
     */
    var isLastPage: Boolean
        get() = isLoading
        set(value) { isLoading = value }

    fun execute(block: suspend () -> Unit) = launchSafe(block)

    val onAction: (TransactionAction) -> Unit = { action ->
        when (action) {
            is TransactionRefresh -> {
                // Refresh resets the page, both flags and the list before loading, so the new
                // first page is not appended to old rows.
                page = 1
                isLoading = false
                isFetchingMore = false
                items.clear()
                execute(LoadPageContinuation(this, page))
            }
            is TransactionLoadMore -> if (!isLoading && !isFetchingMore) {
                isFetchingMore = true
                // Advanced before the request: after page 1, a load-more asks for page 2.
                page++
                execute(LoadPageContinuation(this, page))
            }
        }
    }

    init {
        launchSafe(LoadPageContinuation(this, page))
    }

    // One page's answer: loading (first page or more), the page added to the list, empty, or the error.
    fun onPageResult(value: Any?) {
        when (value) {
            is BiddingFinished<*> -> uiState.value =
                if (transactions.isNotEmpty()) TransactionHistoryLoadingMore(value.isLoading) else TransactionHistoryLoading(value.isLoading)
            is SuccessResult<*> -> {
                isFetchingMore = false
                val page = (value.data as InterCityTransactionHistoryApiEntity).data.data
                // The screen shows empty only when nothing was ever loaded; an empty later page
                // just marks the end and leaves the shown list unchanged.
                if (transactions.isEmpty() && page.isEmpty()) uiState.value = TransactionHistoryEmpty
                else if (page.isEmpty()) isLastPage = true
                else {
                    transactions.addAll(page)
                    // A fresh copy is emitted, so later addAll calls do not alter a list the
                    // adapter already holds, and the StateFlow sees a new value.
                    uiState.value = TransactionHistoryLoaded(ArrayList(transactions))
                }
            }
            is ErrorResult<*> -> {
                if (isFetchingMore) {
                    isFetchingMore = false
                    // If loading page 3 fails, page returns to 2 and the next load-more asks for 3
                    // again; a failed first page or refresh leaves page unchanged.
                    page--
                }
                uiState.value = TransactionHistoryError(value.message)
            }
        }
    }
}
