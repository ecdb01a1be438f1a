// Lifecycle names as R8 left them in the screens: v_2 = LifecycleOwner; W_2.j / owner.j = repeatOnLifecycle(STARTED), W_2.f = lifecycleScope.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

typealias v_2 = LifecycleOwner

object W_2 {
    @JvmStatic
    suspend fun j(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)

    @JvmStatic
    fun f(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

suspend fun LifecycleOwner.j(block: suspend CoroutineScope.() -> Unit) = repeatOnLifecycle(Lifecycle.State.STARTED, block)
