/*
 * Looks up a ViewModelStore lazily: each invoke calls the owner producer again and returns that
 * owner's store.
 */
package com.cyteto.dbt.ticketstatus

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
