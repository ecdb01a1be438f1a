/*
 * Gets the ViewModelStore from an owner that is produced lazily, calling the producer again on
 * every invocation.
 */
package com.cyteto.pick_drop

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
