package com.cyteto.jatriuser.featrental.presenter.placesearch

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A simple [Function0] implementation providing access to [ViewModelStoreOwner.getViewModelStore]
 * returned by the given [ownerProducer].
 */
public class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    /**
     * The owner is fetched on every call, so the store always comes from the current owner.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
