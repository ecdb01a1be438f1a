package com.cyteto.menu

import androidx.lifecycle.SavedStateHandle
import com.cyteto.api.ApiHolder
import app.base.BaseViewModel

class MenuViewModel(
    val repository: ApiHolder,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    // Keeps the last scroll position under the menu screen's class name
    val eventHandler: (Any) -> Unit = { event ->
        if (event is ScrollState) {
            savedStateHandle[MenuFragment::class.java.name] = event
        }
    }
}
