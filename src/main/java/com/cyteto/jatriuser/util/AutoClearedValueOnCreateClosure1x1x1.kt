package com.cyteto.jatriuser.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Clears the delegated value when the observed view lifecycle is destroyed
class AutoClearedValueOnCreateClosure1x1x1(
    val value: AutoClearedValue<Any>
) : DefaultLifecycleObserver {
    // ActionDispatcher kind 11's form (kind 0: clear the value when the view is destroyed)
    constructor(value: AutoClearedValue<Any>, kind: Int) : this(value)

    /**
     * Runs when the view lifecycle ends, not the fragment's; the fragment can later get a new
     * view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        value._value = null
    }
}
