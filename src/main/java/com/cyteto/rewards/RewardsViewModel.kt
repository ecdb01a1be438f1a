/*
 * Holds the rewards screen state. uiState starts as RewardsUiState(false), and construction
 * launches onRefresh, which passes OnRefresh to the pager. events is a Channel exposed as a flow.
 * Unlike uiState, a sent BookingLoadFailed reaches a single collector and is not replayed to later
 * ones.
 */
package com.cyteto.rewards

import app.base.BaseViewModel
import app.holder.CacheHolder
import app.rewards.BookingLoadFailed
import app.rewards.OnRefresh
import app.registration.UiEventHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class RewardsViewModel (val preferences: CacheHolder, val repository: CacheHolder) : BaseViewModel() {

    val pager = UiEventHandler(this, 8)

    @JvmField val uiState = MutableStateFlow(RewardsUiState(false))
    fun getUiState() = uiState

    /**
     * A default Channel has no buffer, so a send suspends until a collector receives it.
     */
    @JvmField val events = Channel<BookingLoadFailed>()
    fun getEvents() = events.receiveAsFlow()

    init {
        launchSafe {
            onRefresh()
        }
    }

    /**
     * Lets callers run suspend work under the same launchSafe handling used by init.
     */
    fun execute(block: suspend () -> Unit) = launchSafe(block)

    private suspend fun onRefresh(){
        pager(OnRefresh)

    }

    fun onInvite(){

    }

    fun onRewardHistory(){

    }

    fun onRewardHolding(){

    }

    fun onPnrSubmit(){

    }

}
