package com.cyteto.jatriuser.util

import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

/** Lifecycle's Java API of LiveData transformations, which the older program calls (lifecycle 2.6 hides it from Kotlin). */
object Transformations {
    @JvmStatic
    fun <X, Y> map(source: LiveData<X>, mapFunction: Function<X, Y>): LiveData<Y> = source.map { mapFunction.apply(it) }
}

/** Lifecycle's ViewModelProviders, which the older program calls (removed from lifecycle 2.6). */
object ViewModelProviders {
    @JvmStatic
    fun of(activity: FragmentActivity, factory: ViewModelProvider.Factory): ViewModelProvider = ViewModelProvider(activity, factory)
}
