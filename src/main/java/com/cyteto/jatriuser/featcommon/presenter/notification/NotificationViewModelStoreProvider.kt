/*
 * Turns a producer of a ViewModelStoreOwner into a function that returns its ViewModelStore. With
 * NotificationFragmentProvider, this yields the notification fragment's own store.
 */
package com.cyteto.jatriuser.featcommon.presenter.notification

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NotificationViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
