package com.cyteto.menu

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import menu.handlers.BidRefreshRequest
import menu.handlers.loadMenuViewModel
import user.UserRepository
import usecase.RepositoryUseCase

class MenuViewModel(
    val repository: RepositoryUseCase<UserRepository>,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    // Keeps the last scroll position under the menu screen's class name; on logout clears the device's notifications
    val eventHandler: (Any) -> Unit = { event ->
        if (event is ScrollState) {
            // This is the same key MenuFragment reads its position from; renaming the fragment
            // class changes it.
            savedStateHandle[MenuFragment::class.java.name] = event
        } else if (event == BidRefreshRequest) {
            launchSafe { loadMenuViewModel(this) }
        }
    }

    // ActionDispatcher kind 4 keeps the scroll position through this: a value under a key of the saved state
    val navigator get() = this

    /**
     * Takes any key; writing a ScrollState under MenuFragment's class name scrolls the menu.
     */
    fun navigate(value: Any, key: String) {
        savedStateHandle[key] = value
    }
}
