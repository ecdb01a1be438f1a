package com.cyteto.jatriuser.util

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/** Lifecycle's Java API of LiveData transformations, which the older program calls (lifecycle 2.6 hides it from Kotlin). */
object Transformations {
    @JvmStatic
    fun <X, Y> map(source: LiveData<X>, mapFunction: Function<X, Y>): LiveData<Y> = source.map { mapFunction.apply(it) }
}
