/*
 * Calls ownerProducer again on every call and returns the viewModelStore of the owner it gives at
 * that moment.
 */
package com.cyteto.trip_details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
