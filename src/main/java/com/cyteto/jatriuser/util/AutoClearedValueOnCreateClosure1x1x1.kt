package com.cyteto.jatriuser.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Clears the delegated value when the observed view lifecycle is destroyed
class AutoClearedValueOnCreateClosure1x1x1(
    val value: AutoClearedValue<Any>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        value._value = null
    }
}
