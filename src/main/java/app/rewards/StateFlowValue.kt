// Sets a screen state, as the rewards collector calls it.
package app.rewards

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.h(value: T) {
    this.value = value
}
