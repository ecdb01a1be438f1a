package com.cyteto.reward_point_history

import app.base.BaseViewModel
import app.holder.CacheHolder
import app.registration.UiEventHandler
import kotlinx.coroutines.flow.MutableStateFlow

class PointHistoryViewModel (private val repository: CacheHolder) : BaseViewModel() {

    private var isLoading = false
    private var currentPage = 1

    private val pointHistory: ArrayList<PointHistoryRes> = arrayListOf()

    private val pager = UiEventHandler(this, 7)

    private val uiState = MutableStateFlow(LoadingState(isLoading = true))
    fun getUiState() = uiState


    init {
        val page = currentPage
        launchSafe {
            repository.loadPointHistory(page)
        }
    }

    fun onLoadMore() {
        if (isLoading) return
        currentPage++
        val page = currentPage
        launchSafe {
            repository.loadPointHistory(page)
        }
    }
}
