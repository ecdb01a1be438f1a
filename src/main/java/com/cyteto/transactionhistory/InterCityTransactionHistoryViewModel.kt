package com.cyteto.transactionhistory

import app.base.BaseViewModel
import historyrepository.TransactionHistoryRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow

class InterCityTransactionHistoryViewModel(
    private val repository: TransactionHistoryRepository
) : BaseViewModel() {
    private var isLoading = false
    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    val uiState = MutableStateFlow(InterCityTransactionHistoryUiState(false))
    private var page = 1
    private val items = ArrayList<Any>()

    init {
        launchSafe { }
    }
}
