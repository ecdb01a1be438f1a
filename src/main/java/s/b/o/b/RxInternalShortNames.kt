// RxJava 2 internals as R8 left them in the older program: a = Functions (c = empty consumer, b = empty action),
// b = ObjectHelper (a = requireNonNull / verifyPositive).
package s.b.o.b

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper

object a {
    @JvmField
    val c: Consumer<Any?> = Functions.emptyConsumer()

    @JvmField
    val b: Action = Functions.EMPTY_ACTION
}

object b {
    @JvmStatic
    fun <T> a(value: T, message: String): T = ObjectHelper.requireNonNull(value, message)

    @JvmStatic
    fun a(value: Int, name: String): Int = ObjectHelper.verifyPositive(value, name)
}
