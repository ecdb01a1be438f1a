package app.transactionhistory

import app.ui.state.ViewStateCollector

import com.cyteto.transactionhistory.InterCityTransactionHistoryViewModel

fun LoadPageContinuation(viewModel: InterCityTransactionHistoryViewModel, page: Int): suspend () -> Unit = {
    viewModel.repository.api.getTransactionHistory(page)
        .a(ViewStateCollector(viewModel, 8))
}
