/*
 * Provides a fragment property delegate whose value lives only as long as the fragment's current
 * view. Once the fragment is created, it watches the view-lifecycle LiveData and attaches a
 * clearing observer to each new view lifecycle. Reads throw until a value is set, and throw again
 * after that view is destroyed.
 */
package com.cyteto.jatriuser.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    /**
     * Kept public so that AutoClearedValueOnCreateClosure1x1x1 can set it to null; null means no
     * value is available.
     */
    var _value: T? = null

    init {
        // The LiveData observation is registered with the fragment as its owner, so it follows the
        // fragment's lifecycle rather than any single view.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Every new view lifecycle clears the stored value once that view is destroyed
                @Suppress("UNCHECKED_CAST")
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(
                        AutoClearedValueOnCreateClosure1x1x1(this@AutoClearedValue as AutoClearedValue<Any>)
                    )
                }
            }
        })
    }

    /**
     * Throws IllegalStateException if nothing has been set, or if the view was destroyed since the
     * last set.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return _value ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }
}

// A fragment property that is cleared when the fragment's view is destroyed
fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

/**
 * The JVM name avoids a signature clash with the extension above, which also compiles to a static
 * autoCleared(Fragment) in this file's class.
 */
@JvmName("autoClearedOf")
fun <T : Any> autoCleared(fragment: Fragment) = AutoClearedValue<T>(fragment)
