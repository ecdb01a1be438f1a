// A value computed once on first use (kotlin's lazy {}), under the name the screens use; also a property delegate.
package util

import kotlin.reflect.KProperty

class LazyHolder(initializer: () -> Any?) : Lazy<Any?> {
    private val lazyValue = lazy(initializer)

    override val value: Any?
        get() = lazyValue.value

    override fun isInitialized(): Boolean = lazyValue.isInitialized()

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = value as T
}
