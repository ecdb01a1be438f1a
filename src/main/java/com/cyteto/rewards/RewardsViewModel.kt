package com.cyteto.rewards

import app.base.BaseViewModel
import app.holder.CacheHolder
import app.preferences.AppPreferences
import app.registration.UiEventHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class RewardsViewModel (private val preferences: AppPreferences, private val repository: CacheHolder) : BaseViewModel() {

    private val pager = UiEventHandler(this, 8)

    private val uiState = MutableStateFlow(RewardsUiState(false))
    fun getUiState() = uiState

    private val events = Channel<Boolean>()
    fun getEvents() = events.receiveAsFlow()

    init {
        launchSafe {
            onRefresh()
        }
    }

    private suspend fun onRefresh(){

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
