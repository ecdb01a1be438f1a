/*
 * Looks up a view model store each time it is invoked.
 */
package com.cyteto.bus.ticket.ticketconfirmed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {
    /**
     * The owner producer runs on every invoke, so the store comes from whichever owner it
     * currently returns.
     */
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
