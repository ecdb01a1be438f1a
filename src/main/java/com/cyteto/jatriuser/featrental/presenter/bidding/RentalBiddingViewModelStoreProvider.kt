/*
 * Resolves a ViewModelStore lazily: each call runs the owner producer again and returns that
 * owner's store.
 */
package com.cyteto.jatriuser.featrental.presenter.bidding

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class RentalBiddingViewModelStoreProvider(
    val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
