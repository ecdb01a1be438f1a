/*
 * Builds a suspend block that requests the given page from the repository's API. It passes every
 * emitted result to onPageResult and finishes when the flow completes.
 */
package app.transactionhistory


import com.cyteto.transactionhistory.InterCityTransactionHistoryViewModel

fun LoadPageContinuation(viewModel: InterCityTransactionHistoryViewModel, page: Int, unused: Any? = null): suspend () -> Unit = {
    viewModel.repository.api.getTransactionHistory(page)
        .collect { viewModel.onPageResult(it) }
}
