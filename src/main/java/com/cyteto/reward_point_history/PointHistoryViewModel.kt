/*
 * Keeps paging state for the point history list. Construction requests page 1, and onLoadMore
 * moves currentPage forward and requests the next page. Each request runs loadPointHistory through
 * launchSafe. The fragment collects uiState to drive its progress bar and collects historyState to
 * fill the list.
 */
package com.cyteto.reward_point_history

import app.base.BaseViewModel
import app.holder.CacheHolder
import app.registration.UiEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import app.fragment.BidListChanged
import app.fragment.LoadingState
import app.fragment.PointHistoryCollector
import app.fragment.loadPointHistory
import com.cyteto.entity.common.PointHistoryListItemApiEntity

class PointHistoryViewModel (val repository: CacheHolder) : BaseViewModel() {

    var isLoading = false
    /**
     * Page numbers start at 1, so the request made in init is for the first page.
     */
    var currentPage = 1

    val pointHistory: ArrayList<PointHistoryListItemApiEntity> = arrayListOf()

    val pager = UiEventHandler(this, 7)

    private val uiState = MutableStateFlow(LoadingState(true))
    fun getUiState() = uiState

    // The pages loaded so far, or the error (PointHistoryCollector sets them from the requests' results)
    val historyState = MutableStateFlow<BidListChanged?>(null)
    val pointHistoryResults = PointHistoryCollector(this)
    val pointHistoryUseCase get() = repository

    fun execute(block: suspend () -> Unit) = launchSafe(block)


    init {
        // The page is read before launching, so the coroutine keeps the value it had when
        // launched.
        val page = currentPage
        launchSafe {
            loadPointHistory(page)
        }
    }

    fun onLoadMore() {
        // While isLoading is true, further scroll-end calls are dropped, so currentPage does not
        // run ahead of the pages actually requested.
        if (isLoading) return
        currentPage++
        val page = currentPage
        // The page was captured before this launch, so two quick calls from page 1 request pages 2
        // and 3, not 3 twice.
        launchSafe {
            loadPointHistory(page)
        }
    }
}
