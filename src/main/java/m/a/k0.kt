// kotlinx.coroutines' Dispatchers as R8 left it in the older program: b_3 = IO.
package m.a

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object k0 {
    @JvmField
    val b_3: CoroutineDispatcher = Dispatchers.IO
}
