/*
 * Adapts a producer of a ViewModelStoreOwner into a function that returns that owner's
 * ViewModelStore, calling the producer again on each invocation.
 */
package com.cyteto.jatriuser.featcommon.presenter.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
