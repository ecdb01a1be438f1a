// kotlinx.coroutines.flow names as R8 left them in the screens: q_2 = StateFlow, y_2 = MutableStateFlow (as the collectors cast it), d_2 = Flow, g_2 = FlowCollector (b = emit), a = collect.
package U8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

typealias q_2<T> = StateFlow<T>

typealias y_2 = MutableStateFlow<Any?>

typealias d_2<T> = Flow<T>

interface g_2<T> : FlowCollector<T> {
    suspend fun b(value: T)

    override suspend fun emit(value: T) = b(value)
}

suspend fun <T> Flow<T>.a(collector: FlowCollector<T>) = collect(collector)
