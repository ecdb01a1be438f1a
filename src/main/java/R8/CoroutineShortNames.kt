// kotlinx.coroutines names as R8 left them in the screens: B_2 = CoroutineScope, F_2.e = launch, F_2.h = withContext, O_2.b = Dispatchers.IO.
package R8

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias B_2 = CoroutineScope

object F_2 {
    // launch with R8's default-argument mask (ignored)
    @JvmStatic
    fun e(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    @JvmStatic
    suspend fun <T> h(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}

object O_2 {
    @JvmStatic
    val b: CoroutineContext
        get() = Dispatchers.IO
}
